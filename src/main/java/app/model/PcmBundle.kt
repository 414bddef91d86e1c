package app.model

import meltaren.reply.help.utils.isNotNull

/**
 * Represents a Pcm Bundle resource containing data related to the file to transfer.
 */
data class PcmBundle(
    val vin: String,
    val serialNumber: String,
    val name: String,
    val version: String,
    val size: Long,
    val fileName: String? = null,
    val isTransferred: Boolean
) {
    /**
     * @return the size in Mb
     */
    val sizeInMegabytes: Int
        get() = (size / 1000000).toInt()

    /**
     * @return true if the filename has been set, false otherwise
     */
    fun hasFileName(): Boolean {
        return fileName.isNotNull()
    }
}
