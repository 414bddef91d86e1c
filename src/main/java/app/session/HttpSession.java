/*
 * It has a single abstract method, so a Java or Kotlin lambda can implement it.
 */
package app.session;

import app.response.HttpResponse;

/**
 * Sends a request with the given body to a URL and answers what the server returned
 * (Http.request hands sending to it).
 */
public interface HttpSession {
    HttpResponse send(String url, String body);
}
