package app.data.dao;

import androidx.lifecycle.LiveData;

import app.model.PcmBundle;

import coroutines.Continuation;

import kotlin.Unit;

import java.util.List;

/**
 * Row access for pcm_bundle_table; writes are asynchronous through Continuation, and getAll is
 * observed via LiveData.
 */
public abstract interface PcmBundleDao {
    /**
     * Resolves to the new row id; with the IGNORE insert behind it, a conflicting row leaves the
     * table unchanged.
     */
    public abstract Object insertIgnoring(PcmBundle bundle,
            Continuation<? super Long> d);

    public abstract Object insert(PcmBundle bundle, Continuation<? super Unit> d);

    public abstract Object update(PcmBundle[] bundles, Continuation<? super Unit> d);

    public abstract Object delete(PcmBundle[] bundles, Continuation<? super Unit> d);

    public abstract LiveData<List<PcmBundle>> getAll();

    /**
     * Resolves to null when no row matches.
     */
    public abstract Object getByVin(String vin, Continuation<? super PcmBundle> d);
}
