/*
 * Maps numeric exit codes of an unattended job to enum constants, then to the follow-up actions to
 * offer and to a localized message. fromCode turns a raw Int into a constant and falls back to
 * UNKNOWN. relatedActions and localizedRes each take that constant and answer on their own, so
 * they can be called in any order. UNKNOWN is one shared instance, so its unknown field holds the
 * code from the latest unmatched lookup. Message text is read through the application context, and
 * for two codes it also depends on whether the vehicle is electric.
 */
package meltaren.reply.eu.enums.ras

import com.dorvera.easyway.R

import java.util.NoSuchElementException

import meltaren.reply.eu.SUPApplication
import meltaren.reply.help.utils.getFormattedString

/**
 * code is the lookup key for fromCode and must stay unique per constant, because associateBy keeps
 * only the last constant for a repeated key; unknown is written only by fromCode, on a miss.
 */
enum class UnJobExitCode (val code: Int,var unknown: Int? = null) {
    FAILED_TO_SEND_EOS_ON_CHECK_FOR_UPDATES(1),
    FAILED_TO_GET_UPDATES(2),
    NOT_SAFE_KEY_OFF(10),
    NOT_SAFE_ENGINE_ON(11),
    NOT_SAFE_LOW_BATTERY(12),
    CHARGING_CABLE_PLUGGED(13),
    FAILED_TO_SEND_EOS_ON_START_SERVICE(15),
    NON_PENDING_SERVICE(20),
    SERVICE_NOT_LONGER_VALID(21),
    PIN_OR_JWT_TOKEN_NOT_VALID(22),
    LOW_NETWORK_SIGNAL(23),
    ERROR_UNLOCKING_SGW(40),
    NOT_SAFE_ON_PRECONDITIONS_CHECK(50),
    NETWORK_PROBLEM_ON_PRECONDITIONS_CHECK(51),
    ECU_ERROR_ON_PRECONDITIONS_CHECK(52),
    GENERAL_ERROR_ON_PRECONDITION_CHECK(53),
    NOT_SAFE_ON_NON_CRITICAL_PHASE(60),
    NETWORK_PROBLEM_ON_NON_CRITICAL_PHASE(61),
    ECU_ERROR_ON_NON_CRITICAL_PHASE(62),
    GENERAL_ERROR_ON_NON_CRITICAL_PHASE(63),
    NOT_SAFE_ON_CRITICAL_PHASE(70),
    NETWORK_PROBLEM_ON_CRITICAL_PHASE(71),
    ECU_ERROR_ON_CRITICAL_PHASE(72),
    GENERAL_ERROR_ON_CRITICAL_PHASE(73),
    RAS_UNATTENDED_FEATURE_NOT_ACTIVE(99),
    UNKNOWN(5000);

    companion object {
        enum class RelatedActions {
            OK, REPEAT, ANS, LATER
        }

        /**
         * Built once from every constant, so fromCode finds a newly added constant with no further
         * change.
         */
        private val map = values().associateBy(UnJobExitCode::code)
        fun fromCode(type: Int): UnJobExitCode {
            // codes without an entry fall back to UNKNOWN, which keeps the raw code
            return try {
                // getValue throws on a missing key instead of returning null, which is what sends
                // a miss into the catch. Example: fromCode(40) returns ERROR_UNLOCKING_SGW;
                // fromCode(5000) returns UNKNOWN through the map and leaves unknown untouched;
                // fromCode(3) returns UNKNOWN with unknown set to 3.
                map.getValue(type)
            } catch (e: NoSuchElementException) {
                UNKNOWN.apply { unknown = type }
            }
        }

        /**
         * Example: ECU_ERROR_ON_NON_CRITICAL_PHASE yields REPEAT, ANS and LATER, while
         * LOW_NETWORK_SIGNAL or UNKNOWN fall to else and yield only OK.
         */
        fun relatedActions(exitCode: UnJobExitCode): List<RelatedActions> = when (exitCode) {
            NOT_SAFE_ON_CRITICAL_PHASE -> listOf(RelatedActions.REPEAT)
            NETWORK_PROBLEM_ON_CRITICAL_PHASE, ECU_ERROR_ON_CRITICAL_PHASE, GENERAL_ERROR_ON_CRITICAL_PHASE -> listOf(RelatedActions.REPEAT, RelatedActions.ANS)
            NOT_SAFE_ON_PRECONDITIONS_CHECK, NOT_SAFE_ON_NON_CRITICAL_PHASE -> listOf(RelatedActions.REPEAT, RelatedActions.LATER)
            ECU_ERROR_ON_NON_CRITICAL_PHASE -> listOf(RelatedActions.REPEAT, RelatedActions.ANS, RelatedActions.LATER)
            else -> listOf(RelatedActions.OK)
        }

        fun localizedRes(exitCode: UnJobExitCode, vararg formatArgs: Any): String {

            return getFormattedString(
                SUPApplication.appContext, when (exitCode) {
                    // The when has no else, so it must name every constant, and a new constant
                    // fails to compile until it gets a string here; formatArgs are spread into the
                    // call unchanged.
                    FAILED_TO_SEND_EOS_ON_START_SERVICE, FAILED_TO_GET_UPDATES, ERROR_UNLOCKING_SGW, FAILED_TO_SEND_EOS_ON_CHECK_FOR_UPDATES, NETWORK_PROBLEM_ON_NON_CRITICAL_PHASE, GENERAL_ERROR_ON_NON_CRITICAL_PHASE, NON_PENDING_SERVICE -> {
                        R.string.ras_unatt_exit_service_not_available
                    }
                    NOT_SAFE_KEY_OFF, NOT_SAFE_ENGINE_ON ->{
                        // Only key-off and engine-on switch on isElectric; the not-safe phase
                        // codes below always use the plain text.
                        if(SUPApplication.isElectric()){
                            R.string.ras_unatt_exit_vehicle_not_safe_electric
                        }else{
                            R.string.ras_unatt_exit_vehicle_not_safe

                        }
                    }

                    NOT_SAFE_ON_CRITICAL_PHASE, NOT_SAFE_ON_NON_CRITICAL_PHASE, NOT_SAFE_ON_PRECONDITIONS_CHECK -> {
                        R.string.ras_unatt_exit_vehicle_not_safe
                    }

                    CHARGING_CABLE_PLUGGED -> {
                        R.string.ras_unatt_exit_vehicle_not_safe_plug
                    }

                    NOT_SAFE_LOW_BATTERY -> {
                        R.string.ras_unatt_exit_low_battery
                    }

                    SERVICE_NOT_LONGER_VALID, UNKNOWN -> {
                        R.string.ras_unatt_exit_unexpected
                    }

                    PIN_OR_JWT_TOKEN_NOT_VALID -> {
                        R.string.ras_unatt_exit_user_not_authorized
                    }

                    LOW_NETWORK_SIGNAL -> {
                        R.string.ras_unatt_exit_low_signal
                    }

                    NETWORK_PROBLEM_ON_PRECONDITIONS_CHECK, ECU_ERROR_ON_PRECONDITIONS_CHECK, GENERAL_ERROR_ON_PRECONDITION_CHECK -> {
                        R.string.ras_unatt_exit_operation_not_terminated
                    }

                    ECU_ERROR_ON_NON_CRITICAL_PHASE -> {
                        R.string.ras_unatt_exit_failed_try_ans
                    }

                    NETWORK_PROBLEM_ON_CRITICAL_PHASE, ECU_ERROR_ON_CRITICAL_PHASE, GENERAL_ERROR_ON_CRITICAL_PHASE -> {
                        R.string.ras_unatt_exit_failed_retry_immediate
                    }

                    RAS_UNATTENDED_FEATURE_NOT_ACTIVE -> {
                        R.string.ras_unatt_exit_not_active
                    }
                }, *formatArgs)
        }
    }
}
