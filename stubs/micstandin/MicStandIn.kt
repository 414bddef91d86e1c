/*
 * Stand-in for the voice assistant's Bluetooth microphone, a device (not rebuilt). It serves one
 * link at a time over the two streams of a Bluetooth socket and speaks the line protocol of
 * mic.MicCommunicationLib: it reports the firmware and language it runs, takes an upgrade (an image
 * whose first line names its version, in a chosen language), installs it when it has arrived whole
 * and reboots, which drops the link; on the next link it reports the upgrade's result.
 */
package micstandin

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.concurrent.thread

class MicStandIn(val name: String, val address: String, @Volatile var firmware: String, @Volatile var language: Int) {
    /** The upgrade's result, kept over a reboot until the next link reports it. */
    @Volatile private var result: Int? = null
    @Volatile var image = ByteArray(0)
        private set
    /** True while a link is served; false once the microphone dropped it (a reboot). */
    @Volatile var linked = false
        private set

    fun link(fromApp: InputStream, toApp: OutputStream) {
        linked = true
        thread(isDaemon = true, name = "mic $name") {
            try {
                serve(fromApp, toApp)
            } catch (e: IOException) {
                // the app closed the link
            }
            linked = false
        }
    }

    private fun serve(fromApp: InputStream, toApp: OutputStream) {
        fun send(line: String) = toApp.run { write("$line\n".toByteArray()); flush() }
        send(result?.let { "RESULT $it" } ?: "VERSION $firmware $language")
        result = null
        while (true) {
            val command = readLine(fromApp)?.split(" ") ?: return
            if (command[0] != "UPGRADE") continue
            val size = command[1].toInt()
            send("UPGRADE 1")
            val received = ByteArrayOutputStream()
            while (received.size() < size) {
                val b = fromApp.read()
                if (b < 0) return
                received.write(b)
            }
            if (readLine(fromApp) != "DONE") continue
            image = received.toByteArray()
            firmware = String(image).lineSequence().first()
            language = command[2].toInt()
            result = 0
            // writing the image takes a moment, then the microphone reboots
            Thread.sleep(500)
            toApp.close()
            return
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val b = input.read()
            if (b < 0) return null
            if (b == '\n'.code) return line.toString()
            line.append(b.toChar())
        }
    }
}
