/*
 * Collects the settings of one GET through chained setters that all return the same object, and
 * sends the request only when get() is called. Each call builds a new OkHttp client with the
 * current timeout and reads the whole body into the HttpResponse.
 */
package app.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.http.Connection;
import app.response.HttpResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The Connection that Http.connect hands out: get() sends a GET of the URL, with the part that
 * setUrlPart adds after it, through OkHttp with the connect timeout, user agent and referrer set.
 */
public final class HttpClientImpl implements Connection {
    private final String url;
    /**
     * Empty by default, so the request goes to the base URL as given.
     */
    private String urlPart = "";
    /**
     * In milliseconds; 30 seconds unless setConnectTimeout changes it.
     */
    private int connectTimeout = 30_000;
    private String userAgent;
    private String referrer;

    private HttpClientImpl(String url) {
        this.url = url;
    }

    public static Connection create(String url) {
        return new HttpClientImpl(url);
    }

    @Override
    public Connection setConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    @Override
    public Connection setUrlPart(String post) {
        urlPart = post;
        return this;
    }

    @Override
    public Connection setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    @Override
    public Connection setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    @Override
    public HttpResponse get() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        // This is plain string joining, so the part needs its own leading slash or query mark.
        // Example: a base ending in /api and the part /status give /api/status.
        Request.Builder request = new Request.Builder().url(url + urlPart);
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        if (referrer != null) {
            request.header("Referer", referrer);
        }
        // try-with-resources closes the response once the body is read. A non-2xx status is
        // returned with its code rather than thrown, while a network failure throws IOException.
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            return new HttpResponse(response.code(), body == null ? "" : body.string());
        }
    }
}
