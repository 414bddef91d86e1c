/*
 * Converts Gdpr objects to and from JSON objects with Moshi, using five keys. fromJson walks the
 * object's entries once and hands each known key to an inner adapter. It then requires the four
 * string and list values, while gdprId may be absent or null. An int bitmask records whether the
 * gdprId key was seen, and that decides between calling the Gdpr constructor directly and calling
 * a constructor found by reflection that also receives the mask. The reflective constructor is
 * cached in a shared field after its first lookup, and toJson writes all five keys in a fixed
 * order.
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
import java.lang.reflect.Constructor;
import java.util.List;

import jsonutil.JsonUtils;

public final class GdprJsonAdapter extends JsonAdapter<Gdpr> {
   /**
    * Filled by fromJson the first time an object without gdprId is read. It is volatile so a
    * reference stored by one thread is seen by others. Two threads racing here only means two
    * lookups that both store an equivalent constructor.
    */
   private volatile Constructor<Gdpr> constructorRef;
   /**
    * Positions 0 to 4 of this table are the case labels used in fromJson, so reordering these
    * names means renumbering those cases.
    */
   private final JsonReader.Options options;
   /**
    * Shared by gdprVersion, gdprApp and gdprAppModule, for both reading and writing.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<PolicyChoice>> listOfPolicyChoiceAdapter;
   /**
    * Same Java type as stringAdapter, but kept separate for gdprId, the one field whose null is
    * accepted rather than rejected.
    */
   private final JsonAdapter<String> nullableStringAdapter;

   public GdprJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options opts = JsonReader.Options.of("gdprVersion", "gdprApp", "gdprAppModule", "gdprPolicies", "gdprId");
      Intrinsics.checkNotNullExpressionValue(opts, "of(\"gdprVersion\", \"gdprA\u2026\"gdprPolicies\", \"gdprId\")");
      this.options = opts;
      JsonAdapter adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "gdprVersion");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026t(),\n      \"gdprVersion\")");
      this.stringAdapter = adapter;
      // The List<PolicyChoice> type is built at runtime so Moshi can pick an adapter for the
      // element type; a plain List.class would lose PolicyChoice.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, PolicyChoice.class), NoAnnotations.emptySet(), "gdprPolicies");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026ptySet(), \"gdprPolicies\")");
      this.listOfPolicyChoiceAdapter = adapter;
      adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "gdprId");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026    emptySet(), \"gdprId\")");
      this.nullableStringAdapter = adapter;
   }

   /**
    * The value is built by one of two constructors, chosen after the whole object has been read.
    * Any exception, including those from the reflective lookup and call, leaves through the catch
    * at the end.
    */
   @Override
   public Gdpr fromJson(JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // All bits start set, and only bit 4 (value 16) is ever cleared, when the gdprId key is
         // read. So the mask ends as either -1 or -17.
         int mask = -1;
         String gdprVersion = null;
         String gdprApp = null;
         String gdprAppModule = null;
         List<PolicyChoice> gdprPolicies = null;
         String gdprId = null;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            // selectName returns -1 for a key not in options. Both the name and its whole value,
            // nested objects included, are skipped, so unknown keys are ignored.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A JSON null here is rejected at once, while an absent key is caught only after
               // the loop. If a key repeats, the later value overwrites the earlier one.
               gdprVersion = this.stringAdapter.fromJson(reader);
               if (gdprVersion == null) {
                  JsonDataException error = JsonUtils.unexpectedNull("gdprVersion", "gdprVersion", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"gdprVers\u2026\", \"gdprVersion\", reader)");
                  throw error;
               }
               break;
            case 1:
               gdprApp = this.stringAdapter.fromJson(reader);
               if (gdprApp == null) {
                  JsonDataException error = JsonUtils.unexpectedNull("gdprApp", "gdprApp", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"gdprApp\"\u2026       \"gdprApp\", reader)");
                  throw error;
               }
               break;
            case 2:
               gdprAppModule = this.stringAdapter.fromJson(reader);
               if (gdprAppModule == null) {
                  JsonDataException error = JsonUtils.unexpectedNull("gdprAppModule", "gdprAppModule", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"gdprAppM\u2026 \"gdprAppModule\", reader)");
                  throw error;
               }
               break;
            case 3:
               gdprPolicies = this.listOfPolicyChoiceAdapter.fromJson(reader);
               if (gdprPolicies == null) {
                  JsonDataException error = JsonUtils.unexpectedNull("gdprPolicies", "gdprPolicies", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"gdprPoli\u2026, \"gdprPolicies\", reader)");
                  throw error;
               }
               break;
            case 4:
               // There is no null check here. Reading the key at all, even with a null value,
               // clears bit 4, so an explicit null takes the primary constructor while an absent
               // key takes the reflective one.
               gdprId = this.nullableStringAdapter.fromJson(reader);
               mask &= -17;
            }
         }

         // Required values are checked only after the closing brace, so a missing key is reported
         // with the reader positioned at the end of the object.
         reader.endObject();
         Constructor<Gdpr> localConstructor;
         Object[] argsToClean;
         // All optional values present: use the primary constructor, otherwise the defaults constructor
         if (mask == -17) {
            // Required values are checked in a fixed order, so when several are missing only the
            // first of gdprVersion, gdprApp, gdprAppModule and gdprPolicies is reported.
            if (gdprVersion == null) {
               JsonDataException error = JsonUtils.missingProperty("gdprVersion", "gdprVersion", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprVer\u2026n\",\n              reader)");
               throw error;
            } else if (gdprApp == null) {
               JsonDataException error = JsonUtils.missingProperty("gdprApp", "gdprApp", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprApp\", \"gdprApp\", reader)");
               throw error;
            } else if (gdprAppModule == null) {
               JsonDataException error = JsonUtils.missingProperty("gdprAppModule", "gdprAppModule", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprApp\u2026 \"gdprAppModule\", reader)");
               throw error;
            } else if (gdprPolicies == null) {
               JsonDataException error = JsonUtils.missingProperty("gdprPolicies", "gdprPolicies", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprPol\u2026s\",\n              reader)");
               throw error;
            } else {
               Gdpr gdpr = new Gdpr(gdprVersion, gdprApp, gdprAppModule, gdprPolicies, gdprId);
               return gdpr;
            }
         } else {
            // The volatile field is read once into a local so the null check and the later use see
            // the same reference.
            localConstructor = this.constructorRef;
            if (localConstructor == null) {
               Class<Gdpr> gdprClass = Gdpr.class;
               // The parameter list is the five values followed by an int mask and a marker type,
               // matching the seven-slot argument array built below. If Gdpr declares no such
               // constructor, getDeclaredConstructor throws NoSuchMethodException.
               Class<?>[] parameterTypes = new Class<?>[]{String.class, String.class, String.class, List.class, String.class, Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER};
               localConstructor = gdprClass.getDeclaredConstructor(parameterTypes);
               this.constructorRef = localConstructor;
               Intrinsics.checkNotNullExpressionValue(localConstructor, "Gdpr::class.java.getDecl\u2026his.constructorRef = it }");
            }

            // Indexes 0 to 4 hold the field values, 5 holds the mask and 6 is the marker slot,
            // passed as null.
            argsToClean = new Object[7];
            if (gdprVersion == null) {
               JsonDataException error = JsonUtils.missingProperty("gdprVersion", "gdprVersion", reader);
               Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprVer\u2026\", \"gdprVersion\", reader)");
               throw error;
            } else {
               argsToClean[0] = gdprVersion;
               if (gdprApp == null) {
                  JsonDataException error = JsonUtils.missingProperty("gdprApp", "gdprApp", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprApp\", \"gdprApp\", reader)");
                  throw error;
               } else {
                  argsToClean[1] = gdprApp;
                  if (gdprAppModule == null) {
                     JsonDataException error = JsonUtils.missingProperty("gdprAppModule", "gdprAppModule", reader);
                     Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprApp\u2026 \"gdprAppModule\", reader)");
                     throw error;
                  } else {
                     argsToClean[2] = gdprAppModule;
                     if (gdprPolicies == null) {
                        JsonDataException error = JsonUtils.missingProperty("gdprPolicies", "gdprPolicies", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"gdprPol\u2026, \"gdprPolicies\", reader)");
                        throw error;
                     } else {
                        argsToClean[3] = gdprPolicies;
                        // gdprId is always null here, because this branch runs only when mask is
                        // still -1, meaning its key never appeared.
                        argsToClean[4] = gdprId;
                        // Always -1 on this path, boxed to Integer for the int parameter.
                        argsToClean[5] = mask;
                        argsToClean[6] = null;
                        // An exception thrown inside the constructor arrives wrapped in
                        // InvocationTargetException, and the catch below passes it on unchanged.
                        Object result = localConstructor.newInstance(argsToClean);
                        Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst\u2026torMarker */ null\n      )");
                        return (Gdpr)result;
                     }
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         // rethrow never returns; the throw keyword only marks that this path cannot complete
         // normally, and the caught object keeps its own type.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Gdpr value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // This adapter never writes a JSON null for the whole object; a null Gdpr is an error.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in one fixed order, independent of the order they were read in. gdprId
         // is written even when its value is null.
         writer.beginObject();
         writer.name("gdprVersion");
         this.stringAdapter.toJson(writer, value_.getGdprVersion());
         writer.name("gdprApp");
         this.stringAdapter.toJson(writer, value_.getGdprApp());
         writer.name("gdprAppModule");
         this.stringAdapter.toJson(writer, value_.getGdprAppModule());
         writer.name("gdprPolicies");
         this.listOfPolicyChoiceAdapter.toJson(writer, value_.getGdprPolicies());
         writer.name("gdprId");
         this.nullableStringAdapter.toJson(writer, value_.getGdprId());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 26 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
      // 4 for "Gdpr" and 1 for the closing parenthesis.
      StringBuilder builder = (new StringBuilder(26)).append("GeneratedJsonAdapter(");
      String typeName = "Gdpr";
      String result = builder.append(typeName).append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   // Rethrows checked exceptions (reflection, I/O) without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so nothing is converted and the original exception
      // object is thrown as is.
      throw (T) thrown;
   }
}
