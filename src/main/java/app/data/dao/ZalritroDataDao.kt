/*
 * Declares the two writes the vehicle account store needs: add one account, or clear them all.
 */
package app.data.dao

import app.model.VehicleAccount

/**
 * Each suspend-style method takes a Continuation and returns Object, so it may hand back a
 * suspension marker instead of a result.
 */
interface ZalritroDataDao {
    suspend fun insert(vehicle: VehicleAccount)

    suspend fun deleteAll()
}
