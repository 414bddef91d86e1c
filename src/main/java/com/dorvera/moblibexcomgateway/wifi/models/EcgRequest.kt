package com.dorvera.moblibexcomgateway.wifi.models

import androidx.annotation.Keep

import java.util.concurrent.atomic.AtomicLong

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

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
     * method to convert String body into RequestBody type
     * */
    internal val requestBody
        get(): RequestBody = (body ?: "").toRequestBody(
            "application/json; charset=utf-8".toMediaType()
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
