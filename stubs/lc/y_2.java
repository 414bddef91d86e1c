// Adapter: OkHttp's MediaType (okhttp3.MediaType) factory under its renamed name; g.b(text) is
// MediaType.get(text).
package lc;

import okhttp3.MediaType;

public final class y_2 {
    public static final Companion g = new Companion();

    private y_2() {
    }

    public static final class Companion {
        private Companion() {
        }

        public MediaType b(String mediaType) {
            return MediaType.get(mediaType);
        }
    }
}
