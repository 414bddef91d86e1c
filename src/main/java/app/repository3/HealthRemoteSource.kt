/*
 * Reads the health endpoint through NetworkManager.aclApi. A present body goes to
 * CheckHealthMapper, while a missing one, as on an HTTP error, becomes an IOException naming the
 * code, such as "Health check failed: HTTP 503".
 */
package app.repository3

import app.network.NetworkManager
import java.io.IOException
import mapping.CheckHealthMapper
import net.ellazo.SessionValidator

/**
 * The back-end's health check, as HealthRepository reads it: true while the service is active,
 * false while it is under maintenance; a failed check throws.
 */
class HealthRemoteSource : SessionValidator {
    override suspend fun isSessionValid(): Boolean {
        val response = NetworkManager.aclApi.checkHealth()
        return CheckHealthMapper.isActive(response.body() ?: throw IOException("Health check failed: HTTP ${response.code()}"))
    }
}
