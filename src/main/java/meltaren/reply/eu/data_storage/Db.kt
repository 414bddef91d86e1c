/*
 * Holds the app's single Room database, opened through an encrypted open helper and upgraded by
 * the registered migrations. Callers reach it through getDatabase, which returns the same instance
 * each time; clearAllSensitiveTables empties three of its four DAOs' tables in turn.
 */
package meltaren.reply.eu.data_storage

import android.annotation.SuppressLint
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.FidelityDao
import app.data.dao.ZalritroDataDao
import app.data.dao.PcmBundleDao
import app.data.dao.VehicleDao
import encryption.DatabaseStateChecker
import encryption.EncryptedOpenHelperFactory
import logging.Logger
import app.database.DatabaseMigrations
import app.prefs.Storage
import meltaren.reply.eu.SUPApplication

object Db {
    /**
     * The key is read once, when the object is first accessed.
     */
    private val openHelperFactory: EncryptedOpenHelperFactory = EncryptedOpenHelperFactory.fromKey(Storage.getDbKey())

    abstract class SupRoomDatabase : RoomDatabase() {
        abstract fun getCacheDao(): VehicleDao
        abstract fun getSessionDao(): FidelityDao
        abstract fun getSecretsDao(): ZalritroDataDao
        abstract fun getSettingsDao(): PcmBundleDao
    }


    /**
     * The checked state is only logged: let returns Unit, so run builds the database without using
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    private val database: SupRoomDatabase =
        DatabaseStateChecker.getDatabaseState(SUPApplication.appContext, "ewa-room-db")
            .let { Logger.debug("Room db state: $it") }
            .run {
                Room.databaseBuilder(
                    SUPApplication.appContext,
                    SupRoomDatabase::class.java,
                    "ewa-room-db",
                )
                    .openHelperFactory(openHelperFactory)
                    .addMigrations(*DatabaseMigrations().migrations)
                    .build()
            }

    /**
     * Settings are left untouched; an exception from one DAO skips the deletes after it.
     */
    suspend fun clearAllSensitiveTables() {
        getDatabase().getSessionDao().deleteAll()
        getDatabase().getCacheDao().clearVehicles()
        getDatabase().getSecretsDao().deleteAll()
        Logger.tag("zalritro").log("db cleaned")
    }

    fun getDatabase(): SupRoomDatabase {
        return database
    }
}
