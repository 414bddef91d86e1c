/*
 * Manages the gateway's login session: it keeps a bearer token, logs in and out through a Retrofit
 * AuthService, and fetches the capabilities denied to each application. createServices must run
 * first, because until then every public request method reports EcgResult.Failure.NotReady without
 * calling the service. A successful login stores the response's Authorization header in authToken.
 * getDeniedCapabilities sends that token back as its Authorization header, and logout clears it.
 * The callback and suspend variants share one body builder and one token extraction step.
 */
package com.dorvera.moblibexcomgateway.wifi.auth

import android.os.Handler
import android.os.Looper
import android.text.Editable
import androidx.annotation.Keep
import api.AuthService
import providers.RetrofitProvider as RetrofitClient
import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import com.dorvera.moblibexcomgateway.wifi.network.EcgNetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import entities.EcgResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.isNullOrEmptyValue
import java.util.UUID

@Keep
object EcgAuthenticationManager {

    /**
     * Volatile, so a token written after login on one thread is visible to readers on other
     * threads.
     */
    @Volatile
    internal var authToken: String? = null

    /**
     * Assigned only in createServices, and each request method checks isInitialized before using
     * it.
     */
    private lateinit var authService: AuthService

    private fun extractTokenFromResp(result: EcgResult): EcgResult {

        // Only a Raw success is turned into a Token. Any other result, including one that is
        // already a Token, is logged as an error and passed through unchanged.
        return when (result) {
            is EcgResult.Success.Raw -> {
                // A missing header is logged, but the empty string is still stored and returned as
                // the token.
                val bearerToken = result.response.headers().get("Authorization") ?: "".also {
                WifiLogger.error("Received empty token")
            }
                setAuthToken(bearerToken)
                EcgResult.Success.Token(bearerToken)
            }
            else -> {
                WifiLogger.error("Error during performAuthentication")
                result
            }
        }
    }

    /**
     * Calling this again replaces the service built earlier.
     */
    internal fun createServices() {
        authService = RetrofitClient.baseRetrofit.create(AuthService::class.java)
    }

    fun getAuthToken(): String? {
        return authToken
    }

    fun getDeniedCapabilities(
        completion: (EcgResult) -> Unit,
    ) {
        if (!::authService.isInitialized){
            WifiLogger.debug("getDeniedCapabilities: not ready")
            completion(EcgResult.Failure.NotReady)
            return
        }

        // With no token yet, the request is sent with no headers at all.
        val headers = authToken?.let { mapOf("Authorization" to it) }
            ?: mapOf<String, String>()
        // execute() runs the call synchronously on the caller's thread. On an exception,
        // completion receives ConnectionError and resp stays null, so the block below is skipped
        // and completion fires once.
        val resp = try {
            authService.getDeniedCapabilities(headers).execute()
        } catch (ex: Exception) {
            WifiLogger.exception("ConnectException during getDeniedCapabilities", ex)
            completion(EcgResult.Failure.RequestFailure.ConnectionError)
            null
        }

        resp?.let {
            completion (
                if (it.code() == 200) {
                    if (it.body() != null) {

                        val allApps = mutableMapOf<String, Array<String>>()
                        // The whole body is read as bytes and its newlines are removed before
                        // parsing.
                        val bdy = String(it.body()?.bytes() ?: byteArrayOf()).replace("\n", "")

                        val json = try {
                            JSONArray(bdy)
                        } catch (e: JSONException) {
                            WifiLogger.exception("getDeniedCapabilities, error retrieving JSONArray", e)
                            // The return leaves the method, so the outer completion below is never
                            // reached after a parse failure.
                            completion( EcgResult.Failure.RequestFailure.ParsingError("An error is occurred parsing JSON from P&CM"))
                            return
                        }

                        val count = json.length()
                        for (i in 0 until count) {
                            // An array entry that is not an object is logged and skipped, and the
                            // loop goes on.
                            val jsonObj = try {
                                json[i] as JSONObject
                            } catch (e: Exception) {
                                WifiLogger.exception("getDeniedCapabilities, error retrieving JSONObject", e)
                                continue
                            }

                            val appName = jsonObj.optString("Application")

                            val capsJSON = jsonObj.optJSONArray("Capabilities")

                            val deniedCaps = capsJSON?.let {
                                val list = mutableListOf<String>()
                                for (j in 0 until it.length()) {
                                    list.add(it[j] as String)
                                }
                                list
                            }?.toTypedArray()

                            // An entry is kept only when both the name and the capabilities pass
                            // isNullOrEmptyValue. A repeated name overwrites the earlier entry:
                            // "A" with ["x"] followed by "A" with ["y"] gives A -> ["y"].
                            if (!appName.isNullOrEmptyValue() && !deniedCaps.isNullOrEmptyValue()) {
                                allApps.put(appName, (deniedCaps ?: emptyArray()))
                            } else {
                                WifiLogger.error("One of -> appName: $appName or deniedCapabilities: $deniedCaps is null..")
                            }
                        }

                        EcgResult.Success.DeniedCapabilities(allApps.toMap())
                    } else {
                        // A 200 response with no body is reported as an HttpError carrying the
                        // error body's string form.
                        EcgResult.Failure.RequestFailure.HttpError(Pair(it.code(), "${it.errorBody()}"))
                    }
                } else {
                    EcgResult.Failure.RequestFailure.HttpError(Pair(it.code(), it.message()))
                }
            )
        }
    }

    /**
     * A new random deviceId is generated on every call, so two logins never send the same value.
     */
    private fun createBodyForLogin(username: Editable, password: Editable): RequestBody {
        return JSONObject().apply {
            put("username", username.toString())
            put("password", password.toString())
            put(
                "deviceId",
                UUID.randomUUID().toString()
            ) // required by the API, otherwise unused
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    fun performAuthentication(
        username: Editable,
        password: Editable,
        completion: (EcgResult) -> Unit,
    ) {
        if (!::authService.isInitialized){
            val res = EcgResult.Failure.NotReady
            WifiLogger.debug("performAuthentication: not ready")
            completion(res)
        }else{
            // Uses a prebuilt Call, so the request runs on the caller's thread before completion
            // is invoked.
            val result = createBodyForLogin(username, password).let {
                EcgNetworkManager.safeApiCall(authService.loginCall(it))
            }
            // The clearing is posted and runs later, so the fields may still hold text while
            // completion executes.
            if (result is EcgResult.Success.Token) {
                // clear the credential fields on the main thread
                Handler(Looper.getMainLooper()).post {
                    username.clear()
                    password.clear()
                }
            }
            completion(extractTokenFromResp(result))
        }
    }

    suspend fun performAuthentication(username: Editable, password: Editable): EcgResult {

        if (!::authService.isInitialized){
            val res = EcgResult.Failure.NotReady
            WifiLogger.debug("performAuthentication: not ready")
            return res
        }else{
            // The request body is built inside the lambda passed to safeApiCall.
            val result = EcgNetworkManager.safeApiCall(true) {
                authService.login(createBodyForLogin(username, password))
            }
            if (result is EcgResult.Success.Token) {
                // Unlike the callback variant, this suspends until both fields are actually
                // cleared.
                withContext(Dispatchers.Main) {
                    username.clear()
                    password.clear()
                }
            }
            return extractTokenFromResp(result)
        }
    }

    fun performLogout(completion: (EcgResult) -> Unit) {
        if (!::authService.isInitialized){
            val res = EcgResult.Failure.NotReady
            WifiLogger.debug("performLogout: not ready")
            completion(res)
        }else{
            // completion runs before the token is cleared, so getAuthToken still returns the old
            // token inside it. The token is cleared whatever the logout result is.
            val result = EcgNetworkManager.safeApiCall (authService.logoutCall())
            WifiLogger.debug("performLogout --> $result")
            completion(result)
            setAuthToken(null)
        }
    }

    suspend fun performLogout(): EcgResult {
        if (!::authService.isInitialized){
            val res = EcgResult.Failure.NotReady
            WifiLogger.debug("performLogout: not ready")
            return res
        }else{
            val result = EcgNetworkManager.safeApiCall { authService.logout() }
            // The token is cleared whatever the result, and before it is returned to the caller.
            setAuthToken(null)
            WifiLogger.debug("performLogout --> $result")
            return result
        }

    }

    /**
     * The log masks both values as *** or null, showing only whether a token was present, e.g.
     * "from null to ***" after a login.
     */
    fun setAuthToken(authToken: String?) {
        WifiLogger.debug(
            """
              authToken:
                from ${this.authToken?.let { "***" }}
                to ${authToken?.let { "***" }}
          """.trimIndent()
        )
        this.authToken = authToken
    }
}
