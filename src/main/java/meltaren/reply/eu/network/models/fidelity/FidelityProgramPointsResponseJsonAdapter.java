/*
 * Converts between JSON and FidelityProgramPointsResponse, a record of a country, four integer
 * counters, a current category name and a list of categories. country and categories are required
 * and non-null; the other five keys are optional. The constructor caches one adapter per value
 * type plus a list adapter whose elements are FidelityProgramPointsResponse.FidelityCategory.
 * fromJson rejects an explicit null for a required key immediately and an absent required key only
 * after the closing brace; toJson writes all seven keys in the name-table order.
 */
package meltaren.reply.eu.network.models.fidelity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

public final class FidelityProgramPointsResponseJsonAdapter extends
    JsonAdapter<FidelityProgramPointsResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<List<FidelityProgramPointsResponse.FidelityCategory>> listOfFidelityCategoryAdapter;

  public FidelityProgramPointsResponseJsonAdapter(Moshi moshi) {
    // Positions 0 to 6 here are the case numbers in fromJson's switch.
    JsonReader.Options names = JsonReader.Options.of("country", "totalAcquiredPoints",
        "totalUsedPoints", "lastUpdatedPoints", "totalKms", "currentCategory",
        "categories");

    this.options = names;
    JsonAdapter<String> countryAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "country");

    // String is resolved twice, once for country and once for currentCategory; the
    // required-versus-optional difference comes from the null checks in fromJson, not from the
    // adapters themselves.
    this.stringAdapter = countryAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(),
        "totalAcquiredPoints");

    // One Integer adapter is shared by the four counters totalAcquiredPoints, totalUsedPoints,
    // lastUpdatedPoints and totalKms.
    this.nullableIntAdapter = intAdapter;
    JsonAdapter<String> categoryNameAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "currentCategory");

    this.nullableStringAdapter = categoryNameAdapter;
    // The element adapter for FidelityCategory is whatever Moshi resolves for that type; this
    // field only wraps it for a List.
    JsonAdapter<List<FidelityProgramPointsResponse.FidelityCategory>> categoriesAdapter = moshi.adapter(
        Types.newParameterizedType(List.class, FidelityProgramPointsResponse.FidelityCategory.class),
        SetsKt.emptySet(), "categories");

    this.listOfFidelityCategoryAdapter = categoriesAdapter;
  }

  @Override
  public String toString() {
    // 51 is 21 characters of prefix, 29 of the class name and the closing parenthesis.
    StringBuilder builder = new StringBuilder(51).append("GeneratedJsonAdapter(").append("FidelityProgramPointsResponse");
    builder.append(')');
    String result = builder.toString();
    return result;
  }

  @Override
  public FidelityProgramPointsResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String country = null;
    Integer totalAcquiredPoints = null;
    Integer totalUsedPoints = null;
    Integer lastUpdatedPoints = null;
    Integer totalKms = null;
    String currentCategory = null;
    List<FidelityProgramPointsResponse.FidelityCategory> categories = null;

    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 when it is not listed.
      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown keys are skipped together with their values, however deeply nested.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          country = this.stringAdapter.fromJson(reader);
          // country may not be JSON null; {"country":null} throws at this point, before any later
          // key is read.
          if (country == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull(
                "country", "country", reader);

            throw unexpectedNull;
          }
          break;
        case 1:
          // The four counters accept JSON null and stay null when absent, so a response without
          // points still decodes.
          totalAcquiredPoints = this.nullableIntAdapter.fromJson(reader);
          break;
        case 2:
          totalUsedPoints = this.nullableIntAdapter.fromJson(reader);
          break;
        case 3:
          lastUpdatedPoints = this.nullableIntAdapter.fromJson(reader);
          break;
        case 4:
          totalKms = this.nullableIntAdapter.fromJson(reader);
          break;
        case 5:
          currentCategory = this.nullableStringAdapter.fromJson(reader);
          break;
        case 6:
          categories = this.listOfFidelityCategoryAdapter.fromJson(reader);
          // Only null is rejected, so "categories": [] decodes to an empty list.
          if (categories == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull(
                "categories", "categories", reader);

            throw unexpectedNull;
          }
          continue;
        default:
          continue;
      }
    }
    reader.endObject();

    // country is checked before categories, so an object lacking both reports only country.
    if (country == null) {
      JsonDataException missingCountry = Util.missingProperty("country",
          "country", reader);

      throw missingCountry;
    }
    if (categories != null) {
      // Construction happens only once both required values are known to be non-null.
      FidelityProgramPointsResponse response = new FidelityProgramPointsResponse(country,
          totalAcquiredPoints, totalUsedPoints, lastUpdatedPoints, totalKms, currentCategory, categories);


      return response;
    }

    JsonDataException missingProperty =
        Util.missingProperty("categories", "categories", reader);


    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, FidelityProgramPointsResponse response) throws IOException {
    if (response != null) {
      writer.beginObject();
      // Keys go out in the options order; null optional values are passed to the adapters and
      // their presence in output depends on the writer's serializeNulls setting.
      writer.name("country");
      this.stringAdapter.toJson(writer, response.getCountry());
      writer.name("totalAcquiredPoints");

      this.nullableIntAdapter.toJson(writer,
          response.getTotalAcquiredPoints());

      writer.name("totalUsedPoints");

      this.nullableIntAdapter.toJson(writer,
          response.getTotalUsedPoints());

      writer.name("lastUpdatedPoints");
      this.nullableIntAdapter.toJson(writer,
          response.getLastUpdatedPoints());

      writer.name("totalKms");

      this.nullableIntAdapter.toJson(writer,
          response.getTotalKms());

      writer.name("currentCategory");
      this.nullableStringAdapter.toJson(writer,
          response.getCurrentCategory());

      writer.name("categories");
      this.listOfFidelityCategoryAdapter.toJson(writer,
          response.getCategories());

      writer.endObject();
      return;
    }
    // A null response is rejected; the message points callers to nullSafe().
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
