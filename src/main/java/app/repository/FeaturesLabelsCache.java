/*
 * Singleton cache for the features labels, kept under the single THINGS_LABELS key for ten
 * minutes. fetchLabels runs a NetworkBoundResource source whose overrides all use the shared
 * instance. getLabels reads whatever is still fresh without a network call, and removeLabels or
 * clearAll drop the entry so shouldFetch reports true next time.
 */
package app.repository;

import app.network.api.LabelsApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

import app.network.NetworkManager;

import retrofit2.Response;

import meltaren.reply.eu.network.models.FeaturesLabels;

public final class FeaturesLabelsCache extends BaseCache {

    private FeaturesLabelsCache() {
    }

    public enum LabelsKey {
        THINGS_LABELS
    }

    public static final FeaturesLabelsCache instance = new FeaturesLabelsCache();

    private final LabelsApi getApi() {
        return NetworkManager.INSTANCE.getThingsToTry();
    }

    @Override
    protected String getCacheName() {
        return FeaturesLabelsCache.class.getSimpleName();
    }

    @Override
    protected long getTtlMillis() {
        return 600000;
    }

    public void clearAll() {
        // Empties the whole map, which here holds at most the labels entry.
        clear();
    }

    public final void removeLabels() {
        remove(FeaturesLabelsCache.LabelsKey.THINGS_LABELS.name());
    }

    public final FeaturesLabels getLabels() {
        Object value = load(FeaturesLabelsCache.LabelsKey.THINGS_LABELS.name());
        // Null when the entry is missing or stale; by then load has already evicted a stale entry.
        return value instanceof FeaturesLabels ? (FeaturesLabels) value : null;
    }

    public final Object fetchLabels(Continuation<? super FeaturesLabels> $completion) {
        return new FetchLabelsSource().result($completion);
    }

    public final static class FetchLabelsSource extends NetworkBoundResource<FeaturesLabels> {

        @Override
        protected Object fetchFromNetwork(Continuation<? super Response<FeaturesLabels>> $completion) {
            // The mask 7 has its low three bits set, asking the helper to use the API's defaults
            // for the three placeholder arguments null, 0, 0.
            return LabelsApi.LabelsApiDefaults.getLabelsList(instance.getApi(), null,
                    0, 0, $completion, 7, null);
        }

        @Override
        public Object loadFromDb(Continuation<? super FeaturesLabels> $completion) {
            Object value = instance.load(FeaturesLabelsCache.LabelsKey.THINGS_LABELS.name());
            return value instanceof FeaturesLabels ? (FeaturesLabels) value : null;
        }

        @Override
        public Object saveCallResult(FeaturesLabels item, Continuation<? super Unit> $completion) {
            instance.save(FeaturesLabelsCache.LabelsKey.THINGS_LABELS.name(), item);

            return Unit.INSTANCE;
        }

        @Override
        public Object shouldFetch(FeaturesLabels data, Continuation<? super Boolean> $completion) {
            // data is ignored; fetches only when the entry is absent or past the TTL.
            return Boxing.boxBoolean(!instance.isCached(
                    FeaturesLabelsCache.LabelsKey.THINGS_LABELS.name()));
        }
    }
}
