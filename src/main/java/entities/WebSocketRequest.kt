/*
 * Bundles a service name, headers and an optional body. url returns the service name unchanged,
 * and the body defaults to empty.
 */
package entities

/**
 * A subscription to one of the gateway's WebSocket services: the body is sent once the socket is
 * open.
 */
class WebSocketRequest(
    val service: String,
    val headers: Map<String, String>,
    private val body: ByteArray = byteArrayOf()
) {
    val url: String
        get() = service

    fun bodyBytes(): ByteArray = body
}
