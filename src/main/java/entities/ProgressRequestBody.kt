/*
 * Wraps a RequestBody so an upload can be tracked. writeTo routes the delegate's output through a
 * counting sink. progressFlow polls that counter and emits the fraction sent until it reaches 1.0.
 * The counter is volatile so the polling coroutine sees writes made on the upload thread.
 */
package entities

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Hands the upload on to [body] and counts the bytes written, so the share sent can be read while
 * the transfer runs.
 */
class ProgressRequestBody(private val body: RequestBody) : RequestBody() {

    @Volatile
    private var written = 0L

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // Counted after the downstream write returns, so a write that throws adds nothing.
                written += byteCount
            }
        }.buffer()
        body.writeTo(counting)
        // Without this flush, the last buffered segment would never pass through the counting
        // sink, and progress would stop short of 1.0.
        counting.flush()
    }

    /** Emits the share written, from 0.0 to 1.0, every [interval] ms until all is sent. */
    fun progressFlow(interval: Long): Flow<Double> = flow {
        // An unknown length (-1) or an empty body becomes 1, which avoids dividing by zero. For
        // example, 512 of 2048 bytes emits 0.25.
        val length = contentLength().coerceAtLeast(1L)
        while (true) {
            val progress = written.toDouble() / length
            emit(progress.coerceAtMost(1.0))
            // Checked before the delay, so 1.0 is the last value emitted.
            if (progress >= 1.0) break
            delay(interval)
        }
    }
}
