/*
 * Adds interceptors to an OkHttp builder that rewrite an outgoing request's headers before passing
 * it on down the chain. The headers carry a bearer token from UserRepository when none is set, a
 * random per-request UUID, or a prefixed recaptcha key. The builder is returned so that calls can
 * be chained.
 */
package network

import java.util.UUID
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.repository.UserRepository

fun OkHttpClient.Builder.addAuth(): OkHttpClient.Builder {
    addInterceptor { chain ->
        val originalRequest = chain.request()
        var token: String? = null

        if (originalRequest.header("Authorization") == null) {
            // runBlocking holds the OkHttp thread running this interceptor until the suspending
            // token lookup finishes.
            runBlocking {
                token = UserRepository.getAccessToken()
            }

            // A null token falls through to the log line, and the request is sent unchanged.
            token?.let {
                return@addInterceptor chain.proceed(
                    originalRequest.newBuilder()
                        .header("Authorization", "Bearer ${token}")
                        .build()
                )
            }

            Logger.tag("OkHttp_Interceptor").log("Request ${originalRequest.url} without auth")

        } else {
            Logger.tag("OkHttp_Interceptor").log("Request ${originalRequest.url} has his own token")
        }
        return@addInterceptor chain.proceed(originalRequest)
    }
    return this
}

fun addLogging(builder: OkHttpClient.Builder, level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY): OkHttpClient.Builder {
    return builder
}

fun addRequestUuid(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.run {
    addInterceptor { chain ->

        val request = chain.request()
        val builder = request.newBuilder()


        // header() replaces any existing request-uuid value rather than appending a second one.
        val uuid = UUID.randomUUID().toString()
        val valuef = uuid

        builder.header("request-uuid", valuef)

        val newRequest = builder.build()
        return@addInterceptor chain.proceed(newRequest)
    }
    this
}

fun addRecaptchaKey(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.run {
    addInterceptor { chain ->

        val request = chain.request()
        val builder = request.newBuilder()

        val keyheader = request.header("RecaptchaRequestKey")
        if (keyheader != null) {
            // Example: a header value abc is sent as android abc, and requests without the header
            // pass through unchanged.
            val valuef = String.format("android %s", keyheader)
            builder.header("RecaptchaRequestKey", valuef)
        }

        val newRequest = builder.build()
        return@addInterceptor chain.proceed(newRequest)
    }
    this
}
