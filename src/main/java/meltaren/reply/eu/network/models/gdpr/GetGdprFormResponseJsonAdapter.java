/*
 * Converts between JSON objects and GetGdprFormResponse values using Moshi. fromJson walks the
 * object's keys, matches each one by position against a fixed name table, and stores each value in
 * a local variable. Once the object closes, it checks that all six fields were seen and then calls
 * the constructor. One string adapter serves the five text fields and a list adapter serves the
 * policies array. Both are built once in the constructor and reused on every read and write, and
 * toJson writes the same six keys in a fixed order.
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

public final class GetGdprFormResponseJsonAdapter extends JsonAdapter<GetGdprFormResponse> {
   /**
    * selectName returns a key's position in this table, so the case numbers in fromJson depend on
    * the order of the names passed to Options.of; reordering the names without renumbering the
    * cases would store values in the wrong fields.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   /**
    * Reads and writes whole policies arrays, handing each element to the adapter moshi supplies
    * for GetFormGdprPolicy.
    */
   private final JsonAdapter<List<GetGdprFormResponse.GetFormGdprPolicy>> listOfGetFormGdprPolicyAdapter;

   public GetGdprFormResponseJsonAdapter(Moshi moshi) {
      super();
      n_2.g(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("version", "title", "description", "policies", "submit_button", "cancel_button");
      n_2.f(names, "of(\"version\", \"title\", \"…button\", \"cancel_button\")");
      this.options = names;
      JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "version");
      n_2.f(adapter, "moshi.adapter(String::cl…tySet(),\n      \"version\")");
      this.stringAdapter = adapter;
      // Types.newParameterizedType keeps the element type List<GetFormGdprPolicy> so moshi can
      // choose an element adapter; a raw List.class would lose it.
      JsonAdapter<List<GetGdprFormResponse.GetFormGdprPolicy>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, GetGdprFormResponse.GetFormGdprPolicy.class), m0_2.b(), "policies");
      n_2.f(listAdapter, "moshi.adapter(Types.newP…, emptySet(), \"policies\")");
      this.listOfGetFormGdprPolicyAdapter = listAdapter;
   }

   @Override
   public GetGdprFormResponse fromJson(JsonReader reader) throws IOException {
      n_2.g(reader, "reader");
      reader.beginObject();
      // Each local stays null until its key is read, so null after the loop means the key never
      // appeared.
      String version = null;
      String title = null;
      String description = null;
      List<GetGdprFormResponse.GetFormGdprPolicy> policies = null;
      String submitButton = null;
      String cancelButton = null;

      JsonDataException exception;
      while(reader.hasNext()) {
         // A key present with a JSON null fails at once inside this loop, while an absent key
         // fails only after endObject; if a key repeats, the later value replaces the earlier one.
         switch(reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               version = this.stringAdapter.fromJson(reader);
               if (version == null) {
                  exception = c_2.v("version", "version", reader);
                  n_2.f(exception, "unexpectedNull(\"version\"…       \"version\", reader)");
                  throw exception;
               }
               break;
            case 1:
               title = this.stringAdapter.fromJson(reader);
               if (title == null) {
                  exception = c_2.v("title", "title", reader);
                  n_2.f(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                  throw exception;
               }
               break;
            case 2:
               description = this.stringAdapter.fromJson(reader);
               if (description == null) {
                  exception = c_2.v("description", "description", reader);
                  n_2.f(exception, "unexpectedNull(\"descript…\", \"description\", reader)");
                  throw exception;
               }
               break;
            case 3:
               policies = this.listOfGetFormGdprPolicyAdapter.fromJson(reader);
               if (policies == null) {
                  exception = c_2.v("policies", "policies", reader);
                  n_2.f(exception, "unexpectedNull(\"policies\", \"policies\", reader)");
                  throw exception;
               }
               break;
            case 4:
               submitButton = this.stringAdapter.fromJson(reader);
               if (submitButton == null) {
                  exception = c_2.v("submitButton", "submit_button", reader);
                  n_2.f(exception, "unexpectedNull(\"submitBu… \"submit_button\", reader)");
                  throw exception;
               }
               break;
            case 5:
               cancelButton = this.stringAdapter.fromJson(reader);
               if (cancelButton == null) {
                  exception = c_2.v("cancelButton", "cancel_button", reader);
                  n_2.f(exception, "unexpectedNull(\"cancelBu… \"cancel_button\", reader)");
                  throw exception;
               }
         }
      }

      // The presence checks below run in field order and stop at the first gap: with both title
      // and policies absent, the exception thrown names title.
      reader.endObject();
      if (version == null) {
         exception = c_2.n("version", "version", reader);
         n_2.f(exception, "missingProperty(\"version\", \"version\", reader)");
         throw exception;
      }

      if (title == null) {
         exception = c_2.n("title", "title", reader);
         n_2.f(exception, "missingProperty(\"title\", \"title\", reader)");
         throw exception;
      }

      if (description == null) {
         exception = c_2.n("description", "description", reader);
         n_2.f(exception, "missingProperty(\"descrip…ion\",\n            reader)");
         throw exception;
      }

      if (policies == null) {
         exception = c_2.n("policies", "policies", reader);
         n_2.f(exception, "missingProperty(\"policies\", \"policies\", reader)");
         throw exception;
      }

      if (submitButton == null) {
         exception = c_2.n("submitButton", "submit_button", reader);
         n_2.f(exception, "missingProperty(\"submitB…ton\",\n            reader)");
         throw exception;
      }

      if (cancelButton == null) {
         exception = c_2.n("cancelButton", "cancel_button", reader);
         n_2.f(exception, "missingProperty(\"cancelB…ton\",\n            reader)");
         throw exception;
      }

      // All six locals are non-null here and are passed in the constructor's order: version,
      // title, description, policies, submitButton, cancelButton.
      return new GetGdprFormResponse(version, title, description, policies, submitButton, cancelButton);
   }

   @Override
   public void toJson(JsonWriter writer, GetGdprFormResponse value_) throws IOException {
      n_2.g(writer, "writer");
      // A null value_ throws NullPointerException with this message instead of writing a JSON
      // null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      // Keys use the same spellings fromJson accepts, such as submit_button and cancel_button, so
      // written output reads back through this adapter.
      writer.beginObject();
      writer.name("version");
      this.stringAdapter.toJson(writer, value_.getVersion());
      writer.name("title");
      this.stringAdapter.toJson(writer, value_.getTitle());
      writer.name("description");
      this.stringAdapter.toJson(writer, value_.getDescription());
      writer.name("policies");
      this.listOfGetFormGdprPolicyAdapter.toJson(writer, value_.getPolicies());
      writer.name("submit_button");
      this.stringAdapter.toJson(writer, value_.getSubmitButton());
      writer.name("cancel_button");
      this.stringAdapter.toJson(writer, value_.getCancelButton());
      writer.endObject();
   }

   @Override
   public String toString() {
      // The capacity of 41 is 21 characters for "GeneratedJsonAdapter(", 19 for
      // "GetGdprFormResponse" and 1 for ")", so the builder never has to grow.
      String result = new StringBuilder(41).append("GeneratedJsonAdapter(").append("GetGdprFormResponse").append(')').toString();
      n_2.f(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
