/*
 * Declares a fluent request-building contract: the Connection setters return the connection so
 * calls can be chained, and get() yields an HttpResponse or throws IOException. RequestBase holds
 * the setters and accessors shared by RequestSpec and PreparedRequest. RequestSpec adds read
 * access to timeouts, charset, proxy, body and form parts, and PreparedRequest adds execute().
 * HttpMethod records, for each verb, whether a request body is allowed.
 */
package app.http;

import app.response.HttpResponse;
import app.session.HttpSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface Connection {

    Connection setConnectTimeout(int millis);

    Connection setUrlPart(String post);
    Connection setUserAgent(String userAgent);
    Connection setReferrer(String referrer);

    interface RequestSpec extends RequestBase<RequestSpec> {

        boolean isIgnoreContentType();
        boolean isIgnoreHttpErrors();

        RequestSpec setReadTimeout(int timeoutMillis);

        boolean isDoOutput();

        int getConnectTimeout();

        String getCharset();


        RequestSpec setSslSocketFactory(HttpSession socketFactory);

        int getReadTimeout();

        String getBody();

        boolean isFollowRedirects();

        Proxy getProxy();

        Collection<FormPart> getData();

        RequestSpec setCharset(String charset);

        HttpSession getSslSocketFactory();
    }

    interface FormPart {
        String name();

        String contentType();

        InputStream openStream();

        boolean isFile();

        String value();
    }

    /**
     * T is the extending interface itself, so setUrl, addCookie or addHeader called on a
     * RequestSpec return a RequestSpec and chaining keeps the concrete type.
     */
    interface RequestBase<T extends RequestBase> {
        URL getUrl();

        T setUrl(URL normalising);

        T addCookie(String key, String val);

        /**
         * Each cookie name maps to a list, so one name can carry several values.
         */
        Map<String, List<String>> getCookies();

        T setReferrer(String referrer);

        T addHeader(String key, String val);

        HttpMethod method();

        Map<String, String> getHeaders();

        boolean hasHeader(String key);

        T setMethod(HttpMethod method);
    }

    interface PreparedRequest extends RequestBase<PreparedRequest> {

        HttpResponse execute() throws IOException;

    }



    enum HttpMethod {
        /**
         * Only POST, PUT and PATCH pass true; every other verb reports hasBody() as false.
         */
        GET(false), POST(true), PUT(true), DELETE(false), PATCH(true), HEAD(false), OPTIONS(false), TRACE(false);
        private final boolean hasBody;
        HttpMethod(boolean hasBody){
            this.hasBody = hasBody;
        }
        public final boolean hasBody() {
            return hasBody;
        }
    }

    HttpResponse get() throws IOException;


}
