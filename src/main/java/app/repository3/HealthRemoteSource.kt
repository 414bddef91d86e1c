package app.repository3

import app.network.NetworkManager
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import mapping.CheckHealthMapper
import net.ellazo.SessionValidator

/**
 * The back-end's health check, as HealthRepository reads it: true while the service is active,
 * false while it is under maintenance; a failed check throws.
 */
class HealthRemoteSource : SessionValidator {
    override fun isSessionValid(continuation: Continuation<in Boolean>): Any? =
        suspend {
            val response = NetworkManager.aclApi.checkHealth()
            CheckHealthMapper.isActive(response.body() ?: throw IOException("Health check failed: HTTP ${response.code()}"))
        }.startCoroutineUninterceptedOrReturn(continuation)
}
