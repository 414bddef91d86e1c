package com.dorvera.moblibexcomgateway.wifi.models

import androidx.annotation.Keep

import java.util.concurrent.atomic.AtomicLong

import lc.d0_2
import lc.y_2

/**
 * Class to configure the request to pcm
 * */
@Keep
class EcgRequest(
    val url: String,
    val method: Method,
    val headers: Map<String, String>,
    val queryParams: Map<String, String>? = null,
    val body: String? = null
) {
    /**
     * List of possible request method types
     * */
    @Keep
    enum class Method {
        /**
         * GET method
         * */
        GET,
        /**
         * POST method
         * */
        POST,
    }

    /**
     * Request id
     * */
    internal val requestId: String = "${requestCounter.getAndIncrement()}-$method-$url"

    /**
     * method to convert String body into d0_2 request body type
     * */
    internal val requestBody
        get(): d0_2 = d0_2.a.c(
            body ?: "",
            y_2.g.b("application/json; charset=utf-8")
        )

    /**
     * Object to handle everything static for the request
     * */
    companion object {
        /**
         * [requestCounter] to create unique request id
         * */
        private val requestCounter = AtomicLong(0)
    }
}
