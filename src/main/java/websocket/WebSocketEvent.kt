/*
 * Sealed hierarchy, so a when over WebSocketEvent can be exhaustive without an else. Message.Frame
 * covers open, binary, closing and closed frames, and Error.Failure covers HTTP and throwable
 * failures. These are plain classes, so equality is by identity. ThrowableFailure keeps only a
 * String, not the Throwable or its stack.
 */
package websocket

/**
 * What a gateway WebSocket subscription reports: its frames and its failures.
 */
sealed class WebSocketEvent {

    sealed class Message : WebSocketEvent() {
        sealed class Frame : Message() {
            class Opened(val tag: String) : Frame()
            class Binary(val data: ByteArray) : Frame()
            class Closing(val status: Pair<Int, String>) : Frame()
            class Closed(val status: Pair<Int, String>) : Frame()
        }
    }

    sealed class Error : WebSocketEvent() {
        sealed class Failure : Error() {
            class HttpFailure(val status: Pair<Int, String>) : Failure()
            class ThrowableFailure(val exception: String) : Failure()
        }
    }
}
