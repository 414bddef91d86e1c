/*
 * Wraps an IOException in an Error, which callers need not declare or catch.
 */
package app.http;

import java.io.IOException;

public class HttpError extends Error{

    public HttpError(IOException e) {
        super(e);
    }
}
