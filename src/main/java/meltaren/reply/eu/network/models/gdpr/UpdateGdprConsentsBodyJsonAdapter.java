/*
 * Converts between JSON objects and UpdateGdprConsentsBody values, which hold app, appModule,
 * version, lang and a policies list. fromJson matches keys by position in a five-name table and
 * fills nullable locals. After the object closes, it requires every field before building the
 * body. toJson writes the same keys in the same order. One string adapter handles the four text
 * fields and a list adapter handles policies; both are built once in the constructor and reused.
 */
package meltaren.reply.eu.network.models.gdpr;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import fb.m0_2;

import java.util.List;
import java.util.Objects;

import rb.n_2;

import x9.c_2;
import java.io.IOException;

public final class UpdateGdprConsentsBodyJsonAdapter extends JsonAdapter<UpdateGdprConsentsBody> {
   /**
    * A key's position in this table is its case number in fromJson. appModule is matched in
    * camelCase exactly as written, so an app_module key would be skipped as unknown and then fail
    * as missing.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<UpdateGdprConsentsBody.UpdateGdprConsentsPolicy>> listOfUpdateGdprConsentsPolicyAdapter;

   public UpdateGdprConsentsBodyJsonAdapter(Moshi moshi) {
      super();
      n_2.g(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("app", "appModule", "version", "lang", "policies");
      n_2.f(names, "of(\"app\", \"appModule\", \"…      \"lang\", \"policies\")");
      this.options = names;
      JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "app");
      n_2.f(adapter, "moshi.adapter(String::cl… emptySet(),\n      \"app\")");
      this.stringAdapter = adapter;
      // The parameterized List type keeps UpdateGdprConsentsPolicy as the element type, so moshi
      // can supply an adapter for each entry.
      JsonAdapter<List<UpdateGdprConsentsBody.UpdateGdprConsentsPolicy>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, UpdateGdprConsentsBody.UpdateGdprConsentsPolicy.class), m0_2.b(), "policies");
      n_2.f(listAdapter, "moshi.adapter(Types.newP…, emptySet(), \"policies\")");
      this.listOfUpdateGdprConsentsPolicyAdapter = listAdapter;
   }

   @Override
   public UpdateGdprConsentsBody fromJson(JsonReader reader) throws IOException {
      n_2.g(reader, "reader");
      reader.beginObject();
      String app = null;
      String appModule = null;
      String version = null;
      String lang = null;
      List<UpdateGdprConsentsBody.UpdateGdprConsentsPolicy> policies = null;

      while(reader.hasNext()) {
         // An index of -1 means the key matched none of the five names.
         int index = reader.selectName(this.options);
         JsonDataException exception;
         switch(index) {
            case -1:
               // Unknown property: skip its name and value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A JSON null for any field throws at once, while absent keys are caught after the
               // loop; a repeated key overwrites the earlier value.
               app = this.stringAdapter.fromJson(reader);
               if (app == null) {
                  exception = c_2.v("app", "app", reader);
                  n_2.f(exception, "unexpectedNull(\"app\", \"app\", reader)");
                  throw exception;
               }
               break;
            case 1:
               appModule = this.stringAdapter.fromJson(reader);
               if (appModule == null) {
                  exception = c_2.v("appModule", "appModule", reader);
                  n_2.f(exception, "unexpectedNull(\"appModul…     \"appModule\", reader)");
                  throw exception;
               }
               break;
            case 2:
               version = this.stringAdapter.fromJson(reader);
               if (version == null) {
                  exception = c_2.v("version", "version", reader);
                  n_2.f(exception, "unexpectedNull(\"version\"…       \"version\", reader)");
                  throw exception;
               }
               break;
            case 3:
               lang = this.stringAdapter.fromJson(reader);
               if (lang == null) {
                  exception = c_2.v("lang", "lang", reader);
                  n_2.f(exception, "unexpectedNull(\"lang\", \"lang\",\n            reader)");
                  throw exception;
               }
               break;
            case 4:
               policies = this.listOfUpdateGdprConsentsPolicyAdapter.fromJson(reader);
               if (policies == null) {
                  exception = c_2.v("policies", "policies", reader);
                  n_2.f(exception, "unexpectedNull(\"policies\", \"policies\", reader)");
                  throw exception;
               }
         }
      }

      reader.endObject();
      // Checks run in the order app, appModule, version, lang, policies, and the first absent
      // field is the one reported. Only null is rejected, so "policies": [] passes as an empty
      // list.
      JsonDataException missing;
      if (app == null) {
         missing = c_2.n("app", "app", reader);
         n_2.f(missing, "missingProperty(\"app\", \"app\", reader)");
         throw missing;
      } else if (appModule == null) {
         missing = c_2.n("appModule", "appModule", reader);
         n_2.f(missing, "missingProperty(\"appModule\", \"appModule\", reader)");
         throw missing;
      } else if (version == null) {
         missing = c_2.n("version", "version", reader);
         n_2.f(missing, "missingProperty(\"version\", \"version\", reader)");
         throw missing;
      } else if (lang == null) {
         missing = c_2.n("lang", "lang", reader);
         n_2.f(missing, "missingProperty(\"lang\", \"lang\", reader)");
         throw missing;
      } else if (policies == null) {
         missing = c_2.n("policies", "policies", reader);
         n_2.f(missing, "missingProperty(\"policies\", \"policies\", reader)");
         throw missing;
      } else {
         // The constructor arguments follow the same order as the JSON name table.
         return new UpdateGdprConsentsBody(app, appModule, version, lang, policies);
      }
   }

   @Override
   public void toJson(JsonWriter writer, UpdateGdprConsentsBody value_) throws IOException {
      n_2.g(writer, "writer");
      // A null value_ throws NullPointerException with this message instead of writing a JSON
      // null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      // Keys are written with the same names and in the same order that fromJson reads, so the
      // output round-trips.
      writer.beginObject();
      writer.name("app");
      this.stringAdapter.toJson(writer, value_.getApp());
      writer.name("appModule");
      this.stringAdapter.toJson(writer, value_.getAppModule());
      writer.name("version");
      this.stringAdapter.toJson(writer, value_.getVersion());
      writer.name("lang");
      this.stringAdapter.toJson(writer, value_.getLang());
      writer.name("policies");
      this.listOfUpdateGdprConsentsPolicyAdapter.toJson(writer, value_.getPolicies());
      writer.endObject();
   }

   @Override
   public String toString() {
      // The capacity of 44 is 21 characters for "GeneratedJsonAdapter(", 22 for
      // "UpdateGdprConsentsBody" and 1 for ")".
      String result = new StringBuilder(44).append("GeneratedJsonAdapter(").append("UpdateGdprConsentsBody").append(')').toString();
      n_2.f(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
