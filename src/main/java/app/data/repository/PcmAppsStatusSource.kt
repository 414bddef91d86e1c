/*
 * A single stream of the vehicle apps' status, typed as non-null.
 */
package app.data.repository

import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.models.vei.PcmAppsStatus

/**
 * Status stream of the vehicle's apps.
 */
interface PcmAppsStatusSource {
    fun getPcmAppsStatus(): Flow<PcmAppsStatus>
}
