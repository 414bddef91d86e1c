// Stand-in for the microphone maker's communication library (no registry serves it): the calls
// the app makes to it and the callbacks it makes to the app. mic.MicCommunicationLib implements it.
package communication

/** A firmware language as the microphone numbers it. */
interface LanguageCode {
    val code: Int
}

/** What the library reports to the app; the app sends the bytes it hands over to the microphone. */
interface MicCallback {
    fun appDeviceVersion(deviceFw: String, language: Int)
    fun appTransferSendData(data: ByteArray?)
    fun appTransferSetTimeout(handler: Int, isStop: Boolean)
    fun appUpgradeProgress(progress: Int, maxProgress: Int)
    fun appUpgradeRequest(ok: Boolean)
    fun appUpgradeResult(result: Int)
}

/** What the app asks of the library; receiveData takes the bytes read from the microphone. */
interface CommunicationLib {
    fun receiveData(data: ByteArray)
    fun loadFirmware(firmware: ByteArray, languageCode: LanguageCode): Boolean
    fun startUpgrade()
    fun cancelUpgrade()
    fun onTimeout(handler: Int)
}
