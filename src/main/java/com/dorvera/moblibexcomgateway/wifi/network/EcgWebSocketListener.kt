/*
 * Handles one OkHttp WebSocket session for a WebSocketRequest and turns each socket event into a
 * WebSocketEvent passed to completion together with the request. On open it sends the request
 * body, marks itself connected and starts a heartbeat timer. On closing, closed or failure it
 * stops the timer and unsubscribes its tag from EcgNetworkManager, but only once. Only binary
 * messages are forwarded; text frames are logged and dropped.
 */
package com.dorvera.moblibexcomgateway.wifi.network

import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import websocket.WebSocketEvent
import entities.WebSocketRequest
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.encode

class EcgWebSocketListener(private val request: WebSocketRequest, private val completion: (WebSocketEvent, WebSocketRequest) -> Unit) : WebSocketListener() {
  companion object {
    /**
     * Counter shared by all listeners, so each instance takes a distinct, increasing id starting
     * at 0.
     */
    @Volatile
    private var nextConnectionId: AtomicLong = AtomicLong(0)
  }

  private val connectionId = nextConnectionId.getAndIncrement()
  private val nonce: String = UUID.randomUUID().toString()

  /**
   * Id plus a random UUID, e.g. "3_" followed by the UUID; onOpen reports this tag and
   * releaseResources unsubscribes it.
   */
  val tag = "$connectionId" + "_${nonce}"
  private var heartbeatTimer: Timer? = null

  /**
   * Null before onOpen, true after it, false once resources are released; only the step from true
   * to false triggers the unsubscribe.
   */
  var connected: Boolean? = null
    @Synchronized set

  override fun onMessage(webSocket: WebSocket, text: String) {
    WifiLogger.debug("onMessage text: $text")
    WifiLogger.warn("${this} received text to channel text. IGNORING")
  }

  override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    WifiLogger.debug("${this} onMessage bytes: ${bytes.toByteArray().size}")
    completion(WebSocketEvent.Message.Frame.Binary(bytes.toByteArray()), request)
  }

  override fun onOpen(webSocket: WebSocket, response: Response) {
    WifiLogger.debug("onOpen of $this")

    val bytes = request.bodyBytes()
    // Body bytes are decoded with the platform charset, re-encoded as UTF-8 and sent as a binary
    // frame, not a text frame.
    val stringWeSend = String(bytes)

    WifiLogger.debug("onOpen - sending body: $stringWeSend")

    webSocket.send(stringWeSend.encode(Charsets.UTF_8))
    connected = true
    // First heartbeat 4 s after open, then every 5 s, on the timer's own thread until
    // releaseResources cancels it.
    heartbeatTimer = Timer().apply {
      scheduleAtFixedRate(HeartbeatTask(webSocket), 4000L, 5000L)
    }

    completion(WebSocketEvent.Message.Frame.Opened(tag), request)
  }

  override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    WifiLogger.debug("onClosing")
    // Closing is reported before cleanup; a later onClosed runs releaseResources again, but the
    // connected check keeps the unsubscribe to one call.
    completion(WebSocketEvent.Message.Frame.Closing(Pair(code, reason)), request)
    releaseResources()
  }

  override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    WifiLogger.debug("onMessage onClosed")
    releaseResources()
    completion(WebSocketEvent.Message.Frame.Closed(Pair(code, reason)), request)
  }

  override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
    WifiLogger.errorWithCause("onFailure", t)
    releaseResources()
    // A response, when present, gives an HttpFailure with its code and message; otherwise the
    // throwable's message is used, or a placeholder if it has none.
    val failure: WebSocketEvent.Error.Failure = response?.let { WebSocketEvent.Error.Failure.HttpFailure(Pair(it.code, it.message)) } ?: WebSocketEvent.Error.Failure.ThrowableFailure(t.message ?: "<No description found>")
    completion(failure, request)
  }

  /**
   * Can run more than once per session, e.g. on closing and then on closed; cancelling an already
   * cancelled Timer has no effect.
   */
  private fun releaseResources() {
    heartbeatTimer?.let { timer ->
      timer.cancel()
      timer.purge()
    }
    if (connected == true) {
      connected = false
      EcgNetworkManager.unsubscribeListener(tag)
    }
  }

  override fun toString(): String = "WS[$tag]"

  inner class HeartbeatTask(private val socket: WebSocket) : TimerTask() {
    override fun run() {
      WifiLogger.debug("${this@EcgWebSocketListener} sends 💓 to P&CM!")
      // OkHttp's send returns false when the frame can't be queued, e.g. while the socket is
      // closing; the task keeps firing until the timer is cancelled.
      if (!socket.send("__HEARTBEAT__")) {
        WifiLogger.error("💓 in NOT enqueued")
      }
    }
  }
}
