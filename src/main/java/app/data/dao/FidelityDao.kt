/*
 * Declares storage access for the stored users, their access token and driver card id, and the
 * fidelity program status. Each value can be read once by a suspend call, or followed as a
 * LiveData or Flow that emits again when it changes.
 */
package app.data.dao

import androidx.lifecycle.LiveData

import app.model.User

import kotlinx.coroutines.flow.Flow

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus

/**
 * Data access for User rows and the fidelity program status; observe* methods stream changes, the
 * rest suspend through Continuation.
 */
interface FidelityDao {
    fun observeCurrent(): LiveData<User?>

    /**
     * Resolves to the access token of the stored account.
     */
    suspend fun getAccessToken(): String

    /**
     * Emits the full list each time, so an empty list means no users are stored.
     */
    fun observeAll(): Flow<List<User>>

    /**
     * Reads once, unlike observeCurrent.
     */
    suspend fun getCurrent(): User?

    suspend fun insert(account: User)

    /**
     * Takes an array so many users can be written in a single call.
     */
    suspend fun insertAll(vararg users: User)

    /**
     * Stores the given access token on the account.
     */
    suspend fun updateAccessToken(accessToken: String)

    suspend fun deleteAll()

    suspend fun getStatus(): FidelityProgramStatus?

    /**
     * Emits the stored status again each time it changes, unlike getStatus, which reads it once.
     */
    fun observeStatus(): Flow<FidelityProgramStatus?>

    suspend fun insertStatus(status: FidelityProgramStatus)

    /** Sets the driver card id of the stored user. */
    suspend fun updateDriverId(driverId: String?)
}
