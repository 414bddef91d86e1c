/*
 * Returns a fresh, unbuilt OkHttp builder on each call, so callers can still change it;
 * connections time out after 10 seconds and reads after 30.
 */
package tls

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

/**
 * Clients for the gateway, with their sockets made by the given factory.
 */
object PcmTlsClients {

    fun clientFor(socketFactory: SocketFactory): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .socketFactory(socketFactory)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
}
