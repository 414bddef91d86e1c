/*
 * Singleton cache that keeps the localized countries array under one key for ten minutes and
 * exposes it through a NetworkBoundResource source. Every override in FetchCountriesSource works
 * on the shared instance. shouldFetch asks whether the COUNTRIES entry is missing or stale,
 * fetchFromNetwork calls the API with the session token, saveCallResult stores the array and
 * loadFromDb reads it back.
 */
package app.repository;

import android.annotation.SuppressLint;

import app.network.api.CountriesApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

import app.network.NetworkManager;

import retrofit2.Response;

import session.AppSession;

import meltaren.reply.eu.network.models.LocalizedCountry;

public final class CountriesCache extends BaseCache {

    private CountriesCache() {
    }

    public enum CountriesKey {
        COUNTRIES
    }

    public static final CountriesCache instance = new CountriesCache();

    private final CountriesApi getApi() {
        return NetworkManager.INSTANCE.getCountriesApi();
    }

    @Override
    protected String getCacheName() {
        return CountriesCache.class.getSimpleName();
    }

    @Override
    protected long getTtlMillis() {
        // 600000 ms is ten minutes.
        return 600000;
    }

    @SuppressLint("DefaultLocale")
    public final Object fetchCountries(Continuation<? super LocalizedCountry[]> $completion) {
        // A new source is built for each call; cached data lives in the shared instance, so it
        // carries over between calls.
        return new FetchCountriesSource().result($completion);
    }

    public final static class FetchCountriesSource extends NetworkBoundResource<LocalizedCountry[]> {

        @Override
        protected Object fetchFromNetwork(Continuation<? super Response<LocalizedCountry[]>> $completion) {
            return instance.getApi()
                    .getCountries(AppSession.instance.getSession().getToken(), $completion);
        }

        @Override
        public Object loadFromDb(Continuation<? super LocalizedCountry[]> $completion) {
            Object value = instance.load(CountriesCache.CountriesKey.COUNTRIES.name());

            // load returns Unit when nothing fresh is cached, and this check turns that into null.
            return value instanceof LocalizedCountry[] ? (LocalizedCountry[]) value : null;
        }

        @Override
        public Object saveCallResult(LocalizedCountry[] item, Continuation<? super Unit> $completion) {
            instance.save(CountriesKey.COUNTRIES.name(), item);

            return Unit.INSTANCE;
        }

        @Override
        public Object shouldFetch(LocalizedCountry[] data, Continuation<? super Boolean> $completion) {
            // data is ignored; only the age of the cached entry decides.
            return Boxing.boxBoolean(!instance.isCached(CountriesKey.COUNTRIES.name()));
        }
    }
}
