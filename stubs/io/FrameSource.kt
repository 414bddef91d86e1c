// Thin adapter: an HTTP/2 frame's payload as app.http2.StreamListener reads it, handed on to Okio.
package io

import okio.BufferedSource

class FrameSource(private val source: BufferedSource) {
    fun skip(byteCount: Int) = source.skip(byteCount.toLong())
}
