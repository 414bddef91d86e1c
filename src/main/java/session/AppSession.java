/*
 * Process-wide holder of the signed-in user's id and token, with read-through access to Lingver's
 * locale. Every static field and getInstance return the same eagerly created object, and
 * getSession returns it again. The language getters ask Lingver on every call instead of keeping a
 * copy, so a language change shows on the next read.
 */
package session;

import java.util.Locale;

import com.yariksoffice.lingver.Lingver;

/**
 * The running app's session: the signed-in user's id and token, and the app language that
 * Lingver holds. One instance, reached as instance, session, current or getInstance().
 */
public final class AppSession {
    public static final AppSession instance = new AppSession();
    public static final AppSession session = instance;
    public static final AppSession current = instance;

    /**
     * Null until set. Volatile, so a write on one thread is seen by later reads on other threads;
     * token and userId are written separately, not as a pair.
     */
    private volatile String token;
    private volatile String userId;

    /**
     * Private, so no second session can be made.
     */
    private AppSession() {
    }

    public static AppSession getInstance() {
        return instance;
    }

    public AppSession getSession() {
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Lingver getLocaleHolder() {
        return Lingver.Companion.getInstance();
    }

    public Locale getLocale() {
        return getLocaleHolder().getLocale();
    }

    public String getLanguage() {
        return getLocaleHolder().getLanguage();
    }

    /**
     * languageCode and getCurrentLanguageId both return getLanguage's value unchanged.
     */
    public String languageCode() {
        return getLanguage();
    }

    public String getCurrentLanguageId() {
        return getLanguage();
    }
}
