/*
 * Callbacks for HTTP/2 stream events: incoming request headers, response headers, data and reset.
 * NO_OP returns true from every Boolean callback and ignores resets.
 */
package app.http2

import io.FrameSource
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

interface StreamListener {
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: FrameSource, byteCount: Int, inFinished: Boolean): Boolean
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NO_OP: StreamListener = object : StreamListener {
            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean = true
            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean = true

            override fun onData(streamId: Int, source: FrameSource, byteCount: Int, inFinished: Boolean): Boolean {
                // Skips the frame's byteCount payload bytes so the source stays positioned at the
                // next frame even though nothing reads the data.
                source.skip(byteCount)
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
