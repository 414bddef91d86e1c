/*
 * Holds the gateway address and the OkHttp and Retrofit clients built from it. The object's init
 * runs rebuild on first use, and rebuild builds all three clients from the current baseUrl and
 * SocketBinder's socket factory. The file-transfer Retrofit shares the base client's settings but
 * allows five-minute reads and writes. webSocketUrl swaps the first "http" for "ws", so an https
 * address becomes a wss one on the same host and port.
 */
package providers

import environment.EnvironmentManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import socket.SocketBinder
import tls.PcmTlsClients
import java.util.concurrent.TimeUnit

/**
 * The HTTP clients of the vehicle's gateway. [baseUrl] is the gateway's address: the system
 * property `ecg.gateway.url` sets it (runs and tests point it at the stand-in on 127.0.0.1).
 */
object RetrofitProvider {

    const val GATEWAY_URL_PROPERTY = "ecg.gateway.url"

    @Volatile
    var baseUrl: String = System.getProperty(GATEWAY_URL_PROPERTY) ?: "https://192.168.249.65:2020/"
        set(value) {
            field = if (value.endsWith("/")) value else "$value/"
            EnvironmentManager.onEnvironmentChanged()
        }

    /** The WebSocket address of the gateway, on the same host and port as [baseUrl]. */
    val webSocketUrl: String
        get() = baseUrl.replaceFirst("http", "ws")

    lateinit var okHttpClient: OkHttpClient
        private set
    lateinit var baseRetrofit: Retrofit
        private set
    lateinit var ftRetrofit: Retrofit
        private set

    /**
     * Must stay below baseUrl's declaration, because initializers run in order and rebuild reads
     * baseUrl.
     */
    init {
        rebuild()
    }

    /** Builds the clients again for the current address and socket factory. */
    @Synchronized
    fun rebuild() {
        okHttpClient = PcmTlsClients.clientFor(SocketBinder.socketFactory).build()
        baseRetrofit = Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).build()
        // newBuilder copies the base client's settings and shares its connection pool; only the
        // two timeouts change here.
        val ftClient = okHttpClient.newBuilder()
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .build()
        ftRetrofit = Retrofit.Builder().baseUrl(baseUrl).client(ftClient).build()
    }
}
