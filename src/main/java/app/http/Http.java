/*
 * Static entry points: connect builds a Connection through HttpClientImpl, and request forwards
 * the URL and string to the session's send.
 */
package app.http;

import app.client.HttpClientImpl;
import app.response.HttpResponse;
import app.session.HttpSession;

public class Http {
    public static Connection connect(String url) {
        return HttpClientImpl.create(url);
    }

    public static HttpResponse request(String url, String string, HttpSession okHttpApacheImpl3) {
        return okHttpApacheImpl3.send(url, string);
    }
}
