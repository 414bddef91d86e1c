/*
 * Immutable holder: both fields are final and set only by the constructor, which does not check
 * body, so body may be null.
 */
package app.response;

/**
 * What a request sent through app.http answers: its status code and its body as text.
 */
public final class HttpResponse {
    private final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
