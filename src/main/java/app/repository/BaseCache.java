/*
 * Keeps an in-memory map from string keys to values stamped with SystemClock.elapsedRealtime, and
 * a value is usable only while it is younger than the subclass's TTL. Subclasses store with save,
 * test freshness with isCached and read with load. When nothing fresh exists, load evicts the key
 * and returns Unit instead of null, so callers must type-check the result.
 */
package app.repository;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public abstract class BaseCache {
    /**
     * Each pair is the save time in elapsedRealtime milliseconds and the stored value.
     */
    private final Map<String, Pair<Long, Object>> entries = new LinkedHashMap<>();

    protected abstract String getCacheName();

    protected abstract long getTtlMillis();

    private boolean isFresh(Long timestamp) {
        // A null timestamp counts as stale; with a 600000 ms TTL, an entry saved at 1000 is fresh
        // up to 600999.
        return timestamp != null && (SystemClock.elapsedRealtime() - timestamp) < getTtlMillis();
    }

    protected final boolean isCached(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Pair<Long, Object> entry = entries.get(key);

        return isFresh(entry != null ? (Long) entry.getFirst() : null);
    }

    protected final Object load(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Pair<Long, Object> entry = entries.get(key);
        Object value = null;
        if (entry != null) {
            Long ts = entry.getFirst();
            boolean isFresh = this.isFresh(ts);
            this.logDebug("Value is fresh: " + isFresh);

            if (isFresh) {
                value = entry.getSecond();
                if (value != null) {
                    this.logDebug("Value from cache");
                }
            }
        }

        // Missing and stale entries both end in info.
        return value != null ? value : info(key);
    }

    // Drops a stale entry and returns Unit as the "no value" marker.
    private Object info(String key) {
        // save rejects null values, so a key still present here means an expired entry.
        if (entries.remove(key) != null) {
            logDebug("Value was old");
        } else {
            logDebug("Value not found into cache");
        }

        return Unit.INSTANCE;
    }

    protected final void save(String key, Object toSave) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(toSave, "toSave");
        Pair<Long, Object> value = new Pair<>(SystemClock.elapsedRealtime(), toSave);
        entries.put(key, value);
    }

    protected final void clear() {
        entries.clear();
    }

    protected final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        entries.remove(key);
    }

    private void logDebug(String message) {
        Logger.forTag(getCacheName()).debug(message);
    }
}
