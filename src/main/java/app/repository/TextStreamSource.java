/*
 * Declares continuation-based calls to open a stream for a URL and to fetch text.
 */
package app.repository;

import java.io.InputStream;

import kotlin.coroutines.Continuation;

public interface TextStreamSource {
    Object openStream(String url, Continuation<? super InputStream> continuation);

    Object fetchText(Continuation<? super String> continuation);
}
