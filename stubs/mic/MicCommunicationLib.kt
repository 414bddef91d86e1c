// Stand-in for the microphone maker's communication library: a small line protocol with the
// microphone stand-in device, over the Bluetooth link the app opens.
// Device to app: "VERSION <firmware> <language>", "UPGRADE <1|0>", "RESULT <code>".
// App to device: "UPGRADE <size> <language>", the firmware's bytes, then "DONE"; or "CANCEL".
package mic

import communication.CommunicationLib
import communication.LanguageCode
import communication.MicCallback

class MicCommunicationLib(private val callback: MicCallback) : CommunicationLib {
    private val pending = StringBuilder()
    private var firmware = ByteArray(0)
    @Volatile
    private var upgrading = false

    override fun receiveData(data: ByteArray) {
        pending.append(String(data, Charsets.UTF_8))
        while (true) {
            val end = pending.indexOf("\n")
            if (end < 0) return
            val parts = pending.substring(0, end).trim().split(" ")
            pending.delete(0, end + 1)
            when (parts[0]) {
                "VERSION" -> callback.appDeviceVersion(parts.getOrElse(1) { "" }, parts.getOrNull(2)?.toIntOrNull() ?: -1)
                "UPGRADE" -> callback.appUpgradeRequest(parts.getOrNull(1) == "1")
                "RESULT" -> callback.appUpgradeResult(parts.getOrNull(1)?.toIntOrNull() ?: -1)
            }
        }
    }

    override fun loadFirmware(firmware: ByteArray, languageCode: LanguageCode): Boolean {
        if (firmware.isEmpty()) return false
        this.firmware = firmware
        send("UPGRADE ${firmware.size} ${languageCode.code}")
        return true
    }

    override fun startUpgrade() {
        upgrading = true
        var sent = 0
        while (upgrading && sent < firmware.size) {
            val end = minOf(sent + CHUNK, firmware.size)
            callback.appTransferSendData(firmware.copyOfRange(sent, end))
            sent = end
            callback.appUpgradeProgress((sent * 100L / firmware.size).toInt(), 100)
        }
        if (upgrading) send("DONE")
        upgrading = false
    }

    override fun cancelUpgrade() {
        upgrading = false
        send("CANCEL")
    }

    override fun onTimeout(handler: Int) = cancelUpgrade()

    private fun send(line: String) = callback.appTransferSendData("$line\n".toByteArray())

    private companion object {
        const val CHUNK = 1024
    }
}
