/*
 * Wraps an already connected Bluetooth socket as a DataChannel: reads arrive as a flow of byte
 * chunks, writes are sent and flushed, and cancel closes the socket. The AtomicBoolean exposed by
 * isActiveFlag is the one cancel sets, and the read loop checks it after an error to choose
 * between ending quietly and rethrowing.
 */
package app.middleware

import android.bluetooth.BluetoothSocket
import app.dormelin.DormeLin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean

class BtConnectedWorkerImpl(socketWrapper: Any) : DataChannel {

    /**
     * Throws ClassCastException if the wrapper is not a BluetoothSocket.
     */
    private val socket = socketWrapper as BluetoothSocket
    private val closed = AtomicBoolean(false)
    override fun isActiveFlag(): AtomicBoolean = closed

    private val input: InputStream = try {
        socket.inputStream
    } catch (e: IOException) {
        Logger.error(e, "Error occurred when creating input stream")
        throw e
    }
    private val output: OutputStream = try {
        socket.outputStream
    } catch (e: IOException) {
        Logger.error(e, "Error occurred when creating output stream")
        throw e
    }

    override fun observeIncomingData(): Flow<ByteArray> = flow {
        Logger.debug("Starting read FLOW")
        // One 4096-byte buffer is reused for every read. Each emit copies only the bytes read, so
        // a 10-byte read emits a 10-byte array that later reads cannot overwrite.
        val buff = ByteArray(1024 * 4)

        while (true) {
            try {
                val read = input.read(buff)
                Logger.debug("$read read from mic")
                // A return of -1 means end of stream. It is turned into an IOException so it takes
                // the same path as a socket error.
                if (read < 0) throw IOException("end of stream")
                emit(buff.copyOf(read))
            } catch (readException: IOException) {
                Logger.error(readException, "Input stream was closed, gracefully error = ${closed.get()}")
                DormeLin.connectionLost()
                // After cancel has set the flag, a read error ends the flow quietly. Otherwise it
                // reaches the collector. DormeLin hears of the loss either way.
                if (!closed.get()) throw readException
                else break
            }
        }
    }

    override fun cancel(active: Boolean) {
        // cancel(true) sets the flag before closing the socket. The read that the close interrupts
        // then sees true and ends the flow without an error.
        closed.set(active)
        try {
            socket.close()
        } catch (e: IOException) {
            Logger.error(e, "Could not close the connect socket")
        }
    }

    override fun submitData(bytes: ByteArray) {
        Logger.debug("Writing ${bytes.size} bytes")

        try {
            output.write(bytes)
            output.flush()
        } catch (e: IOException) {
            // Write failures are only logged. The caller is never told the bytes were not sent.
            Logger.error(e, "Error occurred when sending data")
        }
    }
}
