/*
 * Converts between JSON objects and GetFormGdprPolicy values, the entries of a form's policies
 * list. fromJson matches keys by position against an eight-name table and keeps each value in a
 * nullable local. Once the object ends, it verifies that all eight were present, unboxing id to
 * int and required to boolean before calling the constructor. Three adapters, one each for int,
 * String and boolean, are built once in the constructor and shared by every call. The string
 * adapter serves six of the fields, and toJson writes all eight keys back in a fixed order.
 */
package meltaren.reply.eu.network.models.gdpr;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import fb.m0_2;

import java.util.Objects;

import rb.n_2;

import x9.c_2;
import java.io.IOException;

public final class GetGdprFormResponse_GetFormGdprPolicyJsonAdapter extends JsonAdapter<GetGdprFormResponse.GetFormGdprPolicy> {
   /**
    * Case numbers in fromJson are positions in this table: id is 0, required is 3, accept_label is
    * 6 and deny_label is 7; inserting a name anywhere shifts every later case.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Boolean> booleanAdapter;

   public GetGdprFormResponse_GetFormGdprPolicyJsonAdapter(Moshi moshi) {
      super();
      n_2.g(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("id", "type", "name", "required", "title", "description", "accept_label", "deny_label");
      n_2.f(names, "of(\"id\", \"type\", \"name\",…ept_label\", \"deny_label\")");
      this.options = names;
      // Integer.TYPE is the primitive int class, so this adapter is requested for int values;
      // fromJson still receives boxed Integer results and checks them for null.
      JsonAdapter<Integer> idAdapter = moshi.adapter(Integer.TYPE, m0_2.b(), "id");
      n_2.f(idAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = idAdapter;
      JsonAdapter<String> textAdapter = moshi.adapter(String.class, m0_2.b(), "type");
      n_2.f(textAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
      this.stringAdapter = textAdapter;
      // Boolean.TYPE likewise requests the primitive boolean adapter for the required flag.
      JsonAdapter<Boolean> flagAdapter = moshi.adapter(Boolean.TYPE, m0_2.b(), "required");
      n_2.f(flagAdapter, "moshi.adapter(Boolean::c…ySet(),\n      \"required\")");
      this.booleanAdapter = flagAdapter;
   }

   @Override
   public GetGdprFormResponse.GetFormGdprPolicy fromJson(JsonReader reader) throws IOException {
      n_2.g(reader, "reader");
      reader.beginObject();
      // id and required are boxed so that null can mean "not seen yet"; a primitive int would
      // start at 0 and could not tell an absent id from an id of 0.
      Integer id = null;
      Boolean required = null;
      String type = null;
      String name = null;
      String title = null;
      String description = null;
      String acceptLabel = null;
      String denyLabel = null;

      JsonDataException exception;
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A JSON null here fails at once, before the rest of the object is read; a repeated
               // id key overwrites the earlier value.
               id = this.intAdapter.fromJson(reader);
               if (id == null) {
                  exception = c_2.v("id", "id", reader);
                  n_2.f(exception, "unexpectedNull(\"id\", \"id\", reader)");
                  throw exception;
               }
               break;
            case 1:
               type = this.stringAdapter.fromJson(reader);
               if (type == null) {
                  exception = c_2.v("type", "type", reader);
                  n_2.f(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                  throw exception;
               }
               break;
            case 2:
               name = this.stringAdapter.fromJson(reader);
               if (name == null) {
                  exception = c_2.v("name", "name", reader);
                  n_2.f(exception, "unexpectedNull(\"name\", \"name\",\n            reader)");
                  throw exception;
               }
               break;
            case 3:
               required = this.booleanAdapter.fromJson(reader);
               if (required == null) {
                  exception = c_2.v("required", "required", reader);
                  n_2.f(exception, "unexpectedNull(\"required…      \"required\", reader)");
                  throw exception;
               }
               break;
            case 4:
               title = this.stringAdapter.fromJson(reader);
               if (title == null) {
                  exception = c_2.v("title", "title", reader);
                  n_2.f(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                  throw exception;
               }
               break;
            case 5:
               description = this.stringAdapter.fromJson(reader);
               if (description == null) {
                  exception = c_2.v("description", "description", reader);
                  n_2.f(exception, "unexpectedNull(\"descript…\", \"description\", reader)");
                  throw exception;
               }
               break;
            case 6:
               acceptLabel = this.stringAdapter.fromJson(reader);
               if (acceptLabel == null) {
                  exception = c_2.v("acceptLabel", "accept_label", reader);
                  n_2.f(exception, "unexpectedNull(\"acceptLa…, \"accept_label\", reader)");
                  throw exception;
               }
               break;
            case 7:
               denyLabel = this.stringAdapter.fromJson(reader);
               if (denyLabel == null) {
                  exception = c_2.v("denyLabel", "deny_label", reader);
                  n_2.f(exception, "unexpectedNull(\"denyLabe…    \"deny_label\", reader)");
                  throw exception;
               }
         }
      }

      // The checks below are nested so that each field is checked only when all earlier ones are
      // present. The first absent key in the order id, type, name, required, title, description,
      // accept_label, deny_label is the one reported, so an object holding only id and title fails
      // on type.
      reader.endObject();
      if (id == null) {
         exception = c_2.n("id", "id", reader);
         n_2.f(exception, "missingProperty(\"id\", \"id\", reader)");
         throw exception;
      } else {
         // Unboxing happens only after id is known to be non-null; unboxing before the check would
         // throw NullPointerException instead of the property error.
         int idValue = id;
         if (type == null) {
            exception = c_2.n("type", "type", reader);
            n_2.f(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
         } else if (name == null) {
            exception = c_2.n("name", "name", reader);
            n_2.f(exception, "missingProperty(\"name\", \"name\", reader)");
            throw exception;
         } else if (required == null) {
            exception = c_2.n("required", "required", reader);
            n_2.f(exception, "missingProperty(\"required\", \"required\", reader)");
            throw exception;
         } else {
            // A false value here is a real answer, distinct from the absent case rejected just
            // above.
            boolean requiredValue = required;
            if (title == null) {
               exception = c_2.n("title", "title", reader);
               n_2.f(exception, "missingProperty(\"title\", \"title\", reader)");
               throw exception;
            } else if (description == null) {
               exception = c_2.n("description", "description", reader);
               n_2.f(exception, "missingProperty(\"descrip…ion\",\n            reader)");
               throw exception;
            } else if (acceptLabel == null) {
               exception = c_2.n("acceptLabel", "accept_label", reader);
               n_2.f(exception, "missingProperty(\"acceptL…bel\",\n            reader)");
               throw exception;
            } else if (denyLabel == null) {
               exception = c_2.n("denyLabel", "deny_label", reader);
               n_2.f(exception, "missingProperty(\"denyLabel\", \"deny_label\", reader)");
               throw exception;
            } else {
               // The argument order (id, type, name, required, title, description, acceptLabel,
               // denyLabel) differs from the order the locals are declared in, where required
               // comes second, so changes must follow this call rather than the declarations.
               return new GetGdprFormResponse.GetFormGdprPolicy(idValue, type, name, requiredValue, title, description, acceptLabel, denyLabel);
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetGdprFormResponse.GetFormGdprPolicy value_) throws IOException {
      n_2.g(writer, "writer");
      // A null value_ throws NullPointerException with this message instead of writing a JSON
      // null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("id");
      // getId and getRequired pass through the int and boolean adapters, and the keys keep the
      // JSON names accept_label and deny_label, so output reads back through fromJson.
      this.intAdapter.toJson(writer, value_.getId());
      writer.name("type");
      this.stringAdapter.toJson(writer, value_.getType());
      writer.name("name");
      this.stringAdapter.toJson(writer, value_.getName());
      writer.name("required");
      this.booleanAdapter.toJson(writer, value_.getRequired());
      writer.name("title");
      this.stringAdapter.toJson(writer, value_.getTitle());
      writer.name("description");
      this.stringAdapter.toJson(writer, value_.getDescription());
      writer.name("accept_label");
      this.stringAdapter.toJson(writer, value_.getAcceptLabel());
      writer.name("deny_label");
      this.stringAdapter.toJson(writer, value_.getDenyLabel());
      writer.endObject();
   }

   @Override
   public String toString() {
      // The capacity of 59 is 21 characters for "GeneratedJsonAdapter(", 37 for
      // "GetGdprFormResponse.GetFormGdprPolicy" and 1 for ")".
      String result = new StringBuilder(59).append("GeneratedJsonAdapter(").append("GetGdprFormResponse.GetFormGdprPolicy").append(')').toString();
      n_2.f(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
