/*
 * Forwards GDPR form fetches and submissions for a given VIN straight to the remote GDPR API,
 * adding no handling of its own.
 */
package app.repository3

import app.repository2.GdprFormRepository
import net.ellazo.GdprApi
import meltaren.reply.eu.models.gdpr.GdprFormV2

class GdprRepositoryV2(
    private val gdprRemoteSource: GdprApi
) : GdprFormRepository {

    override suspend fun fetchGdprForm(vin: String) =
        gdprRemoteSource.fetchGdprForm(vin)

    override suspend fun submitGdprForm(form: GdprFormV2, vin: String) =
        gdprRemoteSource.submitGdprForm(form, vin)

}
