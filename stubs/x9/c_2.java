// Adapter: Moshi's internal Util (com.squareup.moshi.internal.Util) under its renamed name; n is
// missingProperty, v is unexpectedNull.
package x9;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

public final class c_2 {
    private c_2() {
    }

    public static JsonDataException n(String propertyName, String jsonName, JsonReader reader) {
        return Util.missingProperty(propertyName, jsonName, reader);
    }

    public static JsonDataException v(String propertyName, String jsonName, JsonReader reader) {
        return Util.unexpectedNull(propertyName, jsonName, reader);
    }
}
