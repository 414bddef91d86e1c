/*
 * Keeps the locally stored PCM bundle for each VIN in step with the backend, and calls the bundle
 * download endpoints. checkUpdateAvailability is the entry point. It skips guest users and deletes
 * a stored row when VersionComparison says its version needs updating against the PCM's. It then
 * fetches the backend's latest bundle through a NetworkBoundResource, whose save step routes to
 * handleBundleAlreadyStored or handleNewBundle; these write the row and set the inherited state
 * flag. deleteBundle and updateBundle manage a row and its downloaded file together. The download
 * calls run as step 1 getOperationIdOrNull, step 2 getBundleStatusOrNull, then getBundleFileOrNull
 * for the stream, and each yields nulls on a non-success response.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.data.dao.FidelityDao
import app.data.dao.PcmBundleDao
import app.model.PcmBundle
import app.network.NetworkManager
import app.network.api.BundleFileApi
import app.network.api.BundleStatusApi
import app.version.VersionComparison
import retrofit2.Response
import meltaren.reply.eu.data_storage.Db
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.LastPcmBundle
import meltaren.reply.eu.network.models.PcmBundleDownloadStep1
import meltaren.reply.eu.network.models.PcmBundleDownloadStep2
import meltaren.reply.eu.services.PcmBundleUpdateService
import logging.Logger
import java.io.InputStream

/**
 * A single shared instance, so the DAOs and the state flag inherited from LiveFlagHolder are
 * shared by every caller.
 */
object BundleRepositoryImpl : LiveFlagHolder() {

    /**
     * Both DAOs are fetched from Db.getDatabase() once, when the object is first used, and are
     * kept for its lifetime.
     */
    private val bundleDao: PcmBundleDao = Db.getDatabase().getSettingsDao()
    /**
     * Only read in checkUpdateAvailability, to detect a guest user.
     */
    private val userDao: FidelityDao = Db.getDatabase().getSessionDao()

    /**
     * Returns true only when the versions validate and an update is needed, after deleting the
     * stored row and file; the caller then returns null without contacting the backend.
     */
    private suspend fun checkBundleAlreadyStored(
        bundleAlreadyStored: PcmBundle,
        bundleVersionBackend: String
    ): Boolean {
        var stopLogic = false
        VersionComparison(
            bundleAlreadyStored.version,
            bundleVersionBackend
        ).let { comparison ->
            if (!comparison.validate()) {
                // A pair that fails validation is only logged, and stopLogic stays false, so the
                // caller goes on to the network check.
                Logger.error(
                    """
                    Error validating bundle:
                      - mine: ${bundleAlreadyStored.version}
                      - his: $bundleVersionBackend
                    """.trimIndent()
                )
            } else if (comparison.needsUpdate()) {
                Logger.info("We have an out of date bundle, DELETE it")
                // deleteFileOnly is false, so the row is removed along with any downloaded file;
                // the boolean from the file delete is ignored.
                deleteBundle(bundleAlreadyStored, false)
                stopLogic = true
            }
        }
        return stopLogic
    }

    /**
     * Getters rather than stored values, so each access reads whatever API instance NetworkManager
     * holds at that moment.
     */
    private val bundleApi: BundleFileApi get() = NetworkManager.pcmBundleDownloadApi
    private val pcmApi: BundleStatusApi get() = NetworkManager.pcmBundlePreDownloadApi

    // =========================
    //  Private core logic
    // =========================

    private suspend fun handleBundleAlreadyStored(
        bundleAlreadyStored: PcmBundle,
        bundleVersionBackend: String,
        vehicleBundle: LastPcmBundle,
    ) {
        Logger.info("Bundle already stored")
        // Compares the stored version with the backend's, whereas checkBundleAlreadyStored
        // compares it with the PCM's.
        val isUpdate = VersionComparison(
            bundleAlreadyStored.version,
            bundleVersionBackend,
        )
        // On failed validation nothing is written and state keeps its previous value.
        val validate = isUpdate.validate()
        if (validate) {
            if (isUpdate.needsUpdate()) {
                Logger.info("Bundle is already stored but there is an update")
                // The stored bundle is older (no cached result: the versions differ), so its file
                // is dropped and the upgraded row names none, which offers the new bundle's download.
                val deleteFile = bundleAlreadyStored.hasFileName() && isUpdate.getCachedResult() == null
                if (deleteFile) {
                    // With deleteFileOnly true, a successful file delete also rewrites the row
                    // with a null fileName through updateBundle; the insert below then writes the
                    // upgraded row.
                    deleteBundle(bundleAlreadyStored, deleteFile)
                }
                val upgradedBundle = bundleAlreadyStored.copy(
                    name = vehicleBundle.bundleName,
                    version = bundleVersionBackend,
                    size = vehicleBundle.size,
                    isTransferred = false,
                    fileName = if (deleteFile) null else bundleAlreadyStored.fileName,
                )
                // isTransferred is reset to false for the new version, and the previous name,
                // version and size are replaced by the backend's.
                bundleDao.insert(upgradedBundle)
                state.value = true
            } else {
                Logger.info("We have already stored this bundle")
                // No update is needed, but a bundle is stored, so the flag is still set to true.
                state.value = true
            }
        } else Logger.error(
            """
            Error validating bundle (with one already stored):
            - bundleAlreadyStored: $bundleAlreadyStored
            - bundleVersionBackend: $bundleVersionBackend
            """.trimIndent()
        )
    }

    private suspend fun handleNewBundle(
        bundleVersionPcm: String,
        bundleVersionBackend: String,
        vehicleBundle: LastPcmBundle,
        serialNumber: String
    ) {
        // With no stored row there is no local version, so the version currently on the PCM is
        // compared with the backend's.
        val isUpdate = VersionComparison(bundleVersionPcm, bundleVersionBackend)
        if (isUpdate.validate()) {
            if (isUpdate.needsUpdate()) {
                Logger.info("New PCM update detected!")
                val newBundle = PcmBundle(
                    vehicleBundle.vin,
                    serialNumber,
                    vehicleBundle.bundleName,
                    bundleVersionBackend,
                    vehicleBundle.size,
                    isTransferred = false
                )
                // The new row is keyed by the vehicle's vin and marked not transferred.
                bundleDao.insert(newBundle)
                state.value = true
            } else {
                Logger.info("No PCM update required")
                // false tells observers that no update is pending; a failed validation below
                // leaves the flag unchanged.
                state.value = false
            }
        } else {
            Logger.error(
                """
                Error validating bundle:
                - bundleVersionPcm: $bundleVersionPcm
                - bundleVersionBackend: $bundleVersionBackend
                """.trimIndent()
            )
        }
    }


    /**
     * Check if a PCM bundle update is available for the given VIN and serial number.
     * Uses NetworkBoundResource to fetch from network and save locally.
     */
    suspend fun checkUpdateAvailability(
        vin: String,
        serialNumber: String,
        bundleVersionPcm: String,
        forceCheck: Boolean
    ): LastPcmBundle? {
        // If we are a Guest user, skip all this behavior
        if (userDao.getCurrent()?.isGuestUser == true) {
            Logger.warn("SKIP checkUpdateAvailability (guest user)")
            return null
        }

        // Check local state
        val bundleAlreadyStored = bundleDao.getByVin(vin)
        // The row read here is the one the save step later sees; if checkBundleAlreadyStored
        // deletes it, the method returns null before any request.
        if (bundleAlreadyStored != null) {
            val stopLogic = checkBundleAlreadyStored(
                bundleAlreadyStored,
                bundleVersionPcm
            )
            if (stopLogic) return null
        }

        // The anonymous resource requests the latest bundle for the serial number and VIN.
        // saveCallResult receives the parsed body and picks a handler by whether a row existed
        // before the call.
        val vehicleBundle = object : NetworkBoundResource<LastPcmBundle>() {
            override suspend fun fetchFromNetwork(): Response<LastPcmBundle> =
                pcmApi.getLastPcmBundle(serialNumber, vin)

            override suspend fun saveCallResult(vehicleBundle: LastPcmBundle) {
                // The backend's bundleId serves as its version string in every comparison.
                val bundleVersionBackend = vehicleBundle.bundleId
                if (bundleAlreadyStored != null) {
                    handleBundleAlreadyStored(
                        bundleAlreadyStored,
                        bundleVersionBackend,
                        vehicleBundle
                    )
                } else handleNewBundle(
                    bundleVersionPcm,
                    bundleVersionBackend,
                    vehicleBundle,
                    serialNumber
                )
            }
        }

        return vehicleBundle.result()
    }

    /**
     * Removes the bundle's downloaded file and, unless deleteFileOnly is true, its row. Returns
     * true only when the file existed and File.delete() succeeded. For example, a bundle with a
     * null fileName and deleteFileOnly false loses its row and returns false. Any exception is
     * logged and yields false.
     */
    suspend fun deleteBundle(
        bundle: PcmBundle,
        deleteFileOnly: Boolean
    ): Boolean {
        Logger.info("deleteBundle: $bundle | deleteFileOnly: $deleteFileOnly")
        val file = bundle.fileName?.let { fileName ->
            PcmBundleUpdateService.fileFor(fileName)
        }

        // The row is deleted before the file check, so it goes even when the file is missing.
        if (!deleteFileOnly) bundleDao.delete(bundle)

        if (file == null || !file.exists()) {
            Logger.error("File does not exist: ${file?.absolutePath}")
            return false
        }
        return try {
            file.delete().also { deleted ->
                Logger.info("File deleted: $deleted")
                // Only a successful file-only delete clears fileName in the stored row; a failed
                // delete leaves the row as it was.
                if (deleted && deleteFileOnly) {
                    // some update has been done
                    updateBundle(bundle.copy(fileName = null))
                }
            }
        } catch (e: Exception) {
            Logger.exception(e)
            false
        }
    }

    // Retrieve all PCM bundles as LiveData
    fun getAllBundles(): LiveData<List<PcmBundle>> = bundleDao.getAll()

    /**
     * Returns the stored row for the VIN, or null when none exists; checkUpdateAvailability relies
     * on that null.
     */
    suspend fun getBundle(vin: String) = bundleDao.getByVin(vin)

    /**
     * Download the bundle file, returning its stream and the Content-Length when known.
     */
    suspend fun getBundleFileOrNull(
        authToken: String,
        usageId: String,
        vin: String,
        bundleId: String,
        csn: String
    ): Pair<InputStream?, Long?> {
        // Both parts stay null unless the call succeeds.
        var result: Pair<InputStream?, Long?> = null to null
        // The csn argument is sent as logId.
        val response = NetworkManager.callApi {
            // authToken is also sent as csn
            bundleApi.getBundleFile(
                usageId = usageId,
                authToken = authToken,
                vin = vin,
                bundleId = bundleId,
                csn = authToken,
                logId = csn
            )
        }
        if (response is ApiResponse.Success) {
            // A missing Content-Length header gives a null length; a header of "1048576" gives
            // 1048576L.
            val len = response.raw.headers()["Content-Length"]?.toLong()
            // The body stream is handed to the caller unread and is not closed here.
            result = response.raw.body()?.byteStream() to len
        }

        return result
    }

    /** Step 2: read download status for the given operation id. */
    suspend fun getBundleStatusOrNull(
        authToken: String,
        usageId: String,
        operationId: String,
        vin: String,
        serial: String
    ): PcmBundleDownloadStep2? {
        var status: PcmBundleDownloadStep2? = null
        // serial is sent as logId; any non-success response leaves status null.
        val response = NetworkManager.callApi {
            // authToken is also sent as csn
            pcmApi.getBundleStatus(
                usageId = usageId,
                authToken = authToken,
                vin = vin,
                operationId = operationId,
                csn = authToken,
                logId = serial
            )
        }
        if (response is ApiResponse.Success) {
            status = response.body
        }

        return status
    }

    /** Step 1: ask the backend for the operation id of the bundle download. */
    suspend fun getOperationIdOrNull(
        authToken: String,
        usageId: String,
        vin: String,
        bundleId: String
    ): PcmBundleDownloadStep1? {
        var start: PcmBundleDownloadStep1? = null
        // Unlike the status and file calls, this one sends no logId.
        val response = NetworkManager.callApi {
            // authToken is also sent as csn
            pcmApi.getOperationId(
                usageId = usageId,
                authToken = authToken,
                vin = vin,
                bundleId = bundleId,
                csn = authToken
            )
        }
        if (response is ApiResponse.Success) {
            start = response.body
        }

        return start
    }

    /**
     * Insert the given bundle, or update it when it is already stored.
     */
    suspend fun updateBundle(bundle: PcmBundle) {
        // A result of -1 is taken to mean the row already exists, so it is updated; any other
        // result is followed by a plain insert of the same bundle.
        val result = bundleDao.insertIgnoring(bundle)
        if (result == -1L) {
            Logger.info("insertOrUpdate: update $bundle")
            bundleDao.update(bundle)
        } else {
            Logger.info("insertOrUpdate: insert $bundle")
            bundleDao.insert(bundle)
        }
    }
}
