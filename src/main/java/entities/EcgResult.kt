/*
 * A sealed hierarchy that splits gateway outcomes into Success and Failure, each grouped by kind
 * of call, so callers can handle them with exhaustive when expressions. Successes carry the
 * payload. Failures carry the status, message or target that explains them.
 */
package entities

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Outcome of a call to the vehicle's gateway: a REST request, the login and the wake-up.
 */
sealed class EcgResult {

    sealed class Success : EcgResult() {
        /**
         * Plain classes, not data classes, so two successes with equal payloads are still not
         * equal.
         */
        class Bytes(val bytes: ByteArray) : Success()
        class Raw(val response: Response<ResponseBody>) : Success()
        class Token(val token: String) : Success()
        class DeniedCapabilities(val capabilities: Map<String, Array<String>>) : Success()

        sealed class WakeUp : Success() {
            /**
             * Holds the alias whose advertisement the scan found.
             */
            class WokeUp(val pcm: String) : WakeUp()
        }

        /**
         * Prints only the subclass name, so logs such as the wake-up debug line never show tokens,
         * bytes or responses.
         */
        override fun toString(): String = javaClass.simpleName
    }

    sealed class Failure : EcgResult() {
        object NotReady : Failure()

        sealed class Error : Failure() {
            object Network : Error()
            data class Http(val status: Pair<Int, String>) : Error()
            data class Unknown(val exception: String) : Error()
            data class Timeout(val message: String) : Error()
        }

        sealed class RequestFailure : Failure() {
            object ConnectionError : RequestFailure()
            data class ParsingError(val message: String) : RequestFailure()
            data class HttpError(val status: Pair<Int, String>) : RequestFailure()
        }

        sealed class WakeUp : Failure() {
            data class BadAliasFormat(val alias: String) : WakeUp()
            object AlreadyRunning : WakeUp()
            object Disconnected : WakeUp()
            object ScanFailed : WakeUp()
            data class BtOffOrUnavailable(val error: String) : WakeUp()
            /**
             * Holds the alias that was not found before the scan timed out.
             */
            data class Timeout(val target: String) : WakeUp()
        }

        /**
         * Objects and plain classes print just their simple name. The data subclasses still
         * generate their own toString with their fields, such as Timeout(target=...).
         */
        override fun toString(): String = javaClass.simpleName
    }
}
