/*
 * Wraps GdprFormRepository.fetchGdprForm and reduces its Result to the form or null.
 */
package usecase.gdpr

import app.repository2.GdprFormRepository
import meltaren.reply.eu.models.gdpr.GdprFormV2

/**
 * Fetches the consent form of a program (for example "fidelityprogram-it"); null when the fetch
 * fails.
 */
class GetGdprFormUC(private val gdprRepo: GdprFormRepository) {
    /**
     * getOrNull drops the failure's exception, so a null tells the caller nothing about why the
     * fetch failed.
     */
    suspend fun getGdprForm(programName: String): GdprFormV2? =
        gdprRepo.fetchGdprForm(programName).getOrNull()
}
