// Adapter: OkHttp's RequestBody (okhttp3.RequestBody) under its renamed name; a.c(content, type)
// is RequestBody.create, and the body it makes hands every call on to the real one.
package lc;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class d0_2 extends RequestBody {
    public static final Companion a = new Companion();

    private final RequestBody body;

    private d0_2(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    public static final class Companion {
        private Companion() {
        }

        public d0_2 c(String content, MediaType contentType) {
            return new d0_2(RequestBody.create(content, contentType));
        }
    }
}
