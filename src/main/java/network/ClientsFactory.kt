/*
 * Creates OkHttp client builders: a general one with 30-second connect and read timeouts plus the
 * addAuth token interceptor, and a quick connectivity one without auth.
 */
package network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ClientsFactory {

    companion object {
        private fun applyTimeouts(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
            return clientBuilder.connectTimeout(30, TimeUnit.SECONDS) // connect timeout
                .readTimeout(30, TimeUnit.SECONDS)
        }

        fun clientBuilder(): OkHttpClient.Builder {
            return applyTimeouts(OkHttpClient.Builder()).addAuth()
        }

        fun connectivityClientBuilder(): okhttp3.OkHttpClient.Builder {
            val clientBuilder = okhttp3.OkHttpClient.Builder()
            // Two seconds bounds the whole call, not just connecting, and failed connections are
            // not retried.
            clientBuilder.callTimeout(2, TimeUnit.SECONDS);
            clientBuilder.retryOnConnectionFailure(false);
            return clientBuilder;
        }
    }


}
