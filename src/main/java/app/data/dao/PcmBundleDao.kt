/*
 * Declares access to the stored bundles. Writes suspend, the whole table is followed as LiveData,
 * and a single bundle is looked up by VIN.
 */
package app.data.dao

import androidx.lifecycle.LiveData

import app.model.PcmBundle

/**
 * Row access for pcm_bundle_table; writes are asynchronous through Continuation, and getAll is
 * observed via LiveData.
 */
interface PcmBundleDao {
    /**
     * Resolves to the new row id; with the IGNORE insert behind it, a conflicting row leaves the
     * table unchanged.
     */
    suspend fun insertIgnoring(bundle: PcmBundle): Long

    /**
     * Unlike insertIgnoring, this returns no row id.
     */
    suspend fun insert(bundle: PcmBundle)

    suspend fun update(vararg bundles: PcmBundle)

    suspend fun delete(vararg bundles: PcmBundle)

    fun getAll(): LiveData<List<PcmBundle>>

    /**
     * Resolves to null when no row matches.
     */
    suspend fun getByVin(vin: String): PcmBundle?
}
