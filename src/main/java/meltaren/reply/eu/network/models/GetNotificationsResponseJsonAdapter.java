/*
 * Converts paged notification responses to and from JSON with Moshi: a list of UserNotification
 * under content plus five integer paging counts. fromJson reads the object's entries in any order
 * into boxed locals and rejects explicit nulls as they arrive. After the closing brace it demands
 * that all six keys were present, then unboxes the counts to build the response. toJson writes the
 * same six keys back in a fixed order, and unknown keys are skipped on read and never produced on
 * write.
 */
package meltaren.reply.eu.network.models;

import collections.NoAnnotations;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import jsonutil.JsonUtils;

import meltaren.reply.eu.models.notification.UserNotification;

public final class GetNotificationsResponseJsonAdapter extends JsonAdapter<GetNotificationsResponse> {
   /**
    * Indexes 0 to 5 of this table are the switch cases in fromJson: content, totalPages,
    * totalElements, size, numberOfElements, pageNumber.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<List<UserNotification>> listOfUserNotificationAdapter;
   /**
    * A single adapter for the primitive int type serves all five counters in both directions.
    */
   private final JsonAdapter<Integer> intAdapter;

   public GetNotificationsResponseJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options opts = JsonReader.Options.of("content", "totalPages", "totalElements", "size", "numberOfElements", "pageNumber");
      Intrinsics.checkNotNullExpressionValue(opts, "of(\"content\", \"totalPage\u2026fElements\", \"pageNumber\")");
      this.options = opts;
      // The parameterized List<UserNotification> type keeps the element type, so Moshi can choose
      // the adapter for each notification.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, UserNotification.class), NoAnnotations.emptySet(), "content");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026   emptySet(), \"content\")");
      this.listOfUserNotificationAdapter = adapter;
      adapter = moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "totalPages");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026et(),\n      \"totalPages\")");
      this.intAdapter = adapter;
   }

   /**
    * Key order in the input does not matter, because values are matched by name and only validated
    * once the whole object is consumed.
    */
   @Override
   public GetNotificationsResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Counts are held boxed so null can mean "not yet seen". A primitive int would start at 0
      // and make a missing key indistinguishable from a real 0.
      Integer totalPages = null;
      Integer totalElements = null;
      List<UserNotification> content = null;
      Integer size = null;
      Integer numberOfElements = null;
      Integer pageNumber = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // For an unknown key, both the name and its full value are dropped, whether or not the
         // value is nested.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // An explicit JSON null is rejected immediately, while a missing key is detected later
            // by missingProperty. If content appears twice, the later list replaces the earlier
            // one.
            content = this.listOfUserNotificationAdapter.fromJson(reader);
            if (content == null) {
               JsonDataException error = JsonUtils.unexpectedNull("content", "content", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"content\", \"content\", reader)");
               throw error;
            }
            break;
         case 1:
            // All five counters follow this same pattern: reject a null now, and check for
            // presence after the loop.
            totalPages = this.intAdapter.fromJson(reader);
            if (totalPages == null) {
               JsonDataException error = JsonUtils.unexpectedNull("totalPages", "totalPages", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"totalPag\u2026    \"totalPages\", reader)");
               throw error;
            }
            break;
         case 2:
            totalElements = this.intAdapter.fromJson(reader);
            if (totalElements == null) {
               JsonDataException error = JsonUtils.unexpectedNull("totalElements", "totalElements", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"totalEle\u2026 \"totalElements\", reader)");
               throw error;
            }
            break;
         case 3:
            size = this.intAdapter.fromJson(reader);
            if (size == null) {
               JsonDataException error = JsonUtils.unexpectedNull("size", "size", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"size\", \"size\", reader)");
               throw error;
            }
            break;
         case 4:
            numberOfElements = this.intAdapter.fromJson(reader);
            if (numberOfElements == null) {
               JsonDataException error = JsonUtils.unexpectedNull("numberOfElements", "numberOfElements", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"numberOf\u2026umberOfElements\", reader)");
               throw error;
            }
            break;
         case 5:
            pageNumber = this.intAdapter.fromJson(reader);
            if (pageNumber == null) {
               JsonDataException error = JsonUtils.unexpectedNull("pageNumber", "pageNumber", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"pageNumb\u2026    \"pageNumber\", reader)");
               throw error;
            }
         }
      }

      // Presence is checked in the order content, totalPages, totalElements, size,
      // numberOfElements, pageNumber, so only the first missing key is reported. For example, an
      // object lacking both size and pageNumber fails on size.
      reader.endObject();
      if (content == null) {
         JsonDataException error = JsonUtils.missingProperty("content", "content", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"content\", \"content\", reader)");
         throw error;
      } else if (totalPages == null) {
         JsonDataException error = JsonUtils.missingProperty("totalPages", "totalPages", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"totalPa\u2026s\", \"totalPages\", reader)");
         throw error;
      } else {
         // Unboxing cannot fail here, since the null case has already thrown; each later counter
         // is unboxed the same way once its own check passes.
         int totalPagesValue = totalPages;
         if (totalElements == null) {
            JsonDataException error = JsonUtils.missingProperty("totalElements", "totalElements", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"totalEl\u2026 \"totalElements\", reader)");
            throw error;
         } else {
            int totalElementsValue = totalElements;
            if (size == null) {
               JsonDataException error = JsonUtils.missingProperty("size", "size", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"size\", \"size\", reader)");
               throw error;
            } else {
               int sizeValue = size;
               if (numberOfElements == null) {
                  JsonDataException error = JsonUtils.missingProperty("numberOfElements", "numberOfElements", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"numberO\u2026umberOfElements\", reader)");
                  throw error;
               } else {
                  int numberOfElementsValue = numberOfElements;
                  if (pageNumber == null) {
                     JsonDataException error = JsonUtils.missingProperty("pageNumber", "pageNumber", reader);
                     Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"pageNum\u2026r\", \"pageNumber\", reader)");
                     throw error;
                  } else {
                     int pageNumberValue = pageNumber;
                     // Arguments follow the key table's order, not the order in which the locals
                     // were declared.
                     return new GetNotificationsResponse(content, totalPagesValue, totalElementsValue, sizeValue, numberOfElementsValue, pageNumberValue);
                  }
               }
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetNotificationsResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // All six keys are written in the table's order regardless of input order, and the counts
         // go out as JSON numbers through intAdapter.
         writer.beginObject();
         writer.name("content");
         this.listOfUserNotificationAdapter.toJson(writer, value_.getContent());
         writer.name("totalPages");
         this.intAdapter.toJson(writer, value_.getTotalPages());
         writer.name("totalElements");
         this.intAdapter.toJson(writer, value_.getTotalElements());
         writer.name("size");
         this.intAdapter.toJson(writer, value_.getSize());
         writer.name("numberOfElements");
         this.intAdapter.toJson(writer, value_.getNumberOfElements());
         writer.name("pageNumber");
         this.intAdapter.toJson(writer, value_.getPageNumber());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 46 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 24 for
      // "GetNotificationsResponse" and 1 for the closing parenthesis.
      StringBuilder builder = (new StringBuilder(46)).append("GeneratedJsonAdapter(");
      String typeName = "GetNotificationsResponse";
      String result = builder.append(typeName).append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
