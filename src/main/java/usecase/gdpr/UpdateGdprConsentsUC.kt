/*
 * Wraps GdprFormRepository.submitGdprForm and reduces its Result to a Boolean.
 */
package usecase.gdpr

import app.repository2.GdprFormRepository
import meltaren.reply.eu.models.gdpr.GdprFormV2

/**
 * Submits the user's choices on a program's consent form; true when the server took them.
 */
class UpdateGdprConsentsUC(private val gdprRepo: GdprFormRepository) {
    /**
     * isSuccess discards any failure's exception, so false carries no reason.
     */
    suspend fun updateConsents(form: GdprFormV2, programName: String): Boolean =
        gdprRepo.submitGdprForm(form, programName).isSuccess
}
