/*
 * Singleton cache for the GDPR registration form under one key, plus a static slot for the form's
 * version. fetchGdprForm runs FetchGdprFormSource, whose shouldFetch answers true regardless of
 * what is cached. Each form it saves also overwrites the version and restarts the ten-minute
 * window that getGdprForm, the network-free reader, depends on.
 */
package app.repository;

import android.annotation.SuppressLint;

import app.network.api.GdprFormApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

import app.network.NetworkManager;

import retrofit2.Response;

import session.AppSession;

import meltaren.reply.eu.network.models.GdprForm;
import meltaren.reply.help.utils.Utility;

public final class GdprFormCache extends BaseCache {

    private GdprFormCache() {
    }

    public enum GdprFormKey {
        GDPR_FORM
    }

    public static final GdprFormCache instance = new GdprFormCache();

    /**
     * Static, so every caller shares it, and it stays null until a form is saved or setVersion is
     * called.
     */
    private static String version;

    private final GdprFormApi getApi() {
        return NetworkManager.INSTANCE.getGdprApi();
    }

    @Override
    protected String getCacheName() {
        return GdprFormCache.class.getSimpleName();
    }

    @Override
    protected long getTtlMillis() {
        return 600000;
    }

    public final GdprForm getGdprForm() {
        Object value = load(GdprFormCache.GdprFormKey.GDPR_FORM.name());
        return value instanceof GdprForm ? (GdprForm) value : null;
    }

    @SuppressLint("DefaultLocale")
    public final Object fetchGdprForm(Continuation<? super GdprForm> $completion) {
        return new FetchGdprFormSource().result($completion);
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String v) {
        version = v;
    }

    public final static class FetchGdprFormSource extends NetworkBoundResource<GdprForm> {

        @Override
        protected Object fetchFromNetwork(Continuation<? super Response<GdprForm>> $completion) {
            // Sends two fixed strings and a bearer header built from the session token; the mask
            // 21 sets bits 0, 2 and 4, asking the helper to use the API's defaults for the three
            // null placeholders.
            return GdprFormApi.GdprFormApiDefaults.getGdprForm(instance.getApi(), null,
                    "MA - Daily Business UP", null, Utility.Companion.toBearer(
                            AppSession.instance.getSession().getToken()),
                    null, "NEW USER REGISTRATION", $completion, 21, null);
        }

        @Override
        public Object loadFromDb(Continuation<? super GdprForm> $completion) {
            Object value = instance.load(GdprFormCache.GdprFormKey.GDPR_FORM.name());

            return value instanceof GdprForm ? (GdprForm) value : null;
        }

        @Override
        public Object saveCallResult(GdprForm item, Continuation<? super Unit> $completion) {
            instance.save(GdprFormCache.GdprFormKey.GDPR_FORM.name(), item);
            instance.setVersion(item.getVersion());

            return Unit.INSTANCE;
        }

        @Override
        public Object shouldFetch(GdprForm data, Continuation<? super Boolean> $completion) {
            // Always true, so even a fresh cached form does not skip the network call.
            return Boxing.boxBoolean(true);
        }
    }
}
