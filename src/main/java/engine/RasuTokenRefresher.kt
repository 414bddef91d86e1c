/*
 * Forwards to MSALManager's silent token store and returns its Boolean result unchanged.
 */
package engine

import auth.msal.MSALManager

/**
 * Refreshes the token of the unattended remote assistance: the secondary API's token that
 * MSALManager stores in the application, where the RAS requests read it.
 */
object RasuTokenRefresher {
    suspend fun refresh(): Boolean = MSALManager.storeSilentToken()
}
