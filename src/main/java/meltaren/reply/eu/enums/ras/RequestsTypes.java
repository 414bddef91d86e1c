package meltaren.reply.eu.enums.ras;

/**
 * RAS request method names; getValue is the lowercase method string placed under
 * RequestParams.METHOD.
 */
public enum RequestsTypes {

    /**
     * INITRTE
     * Init RTE Connection
     */
    INIT_RTE("initrte"),
    /**
     * PING
     * no params method
     */
    PING("ping"),
    /**
     * GETCONNECTIONSTATUS
     * no params method
     * response JsonKeys.STATUS, JsonKeys.CONNECTED
     */
    GET_CONNECTION_STATUS("getconnectionstatus"),
    /**
     * ISRASACTIVE
     * no params method
     */
    IS_RAS_ACTIVE("israsactive"),
    /**
     * STARTREQUESTACCESSCODE
     * no params method
     */
    START_REQUEST_ACCESS_CODE("startrequestaccesscode"),
    /**
     * DISCONNECT
     * no params method
     */
    DISCONNECT("disconnect"),
    /**
     * REQUESTCURRENTACCESSCODE
     * response JsonKeys.CONNECTED (Boolean), JsonKeys.PAIRING_CODE
     */
    REQUEST_ACCESS_CODE("requestcurrentaccesscode"),
    /**
     * GETDEALERINFO
     * no params method
     * response JsonKeys.DEALER_NAME, JsonKeys.CONNECTED
     */
    GET_DEALER_INFO("getdealerinfo"),
    /**
     * ACCEPTDEALERCONNECTION
     * no params method
     */
    ACCEPT_DEALER_CONNECTION("acceptdealerconnection"),
    /**
     * REFUSEDEALERCONNECTION
     * no params method
     */
    REFUSE_DEALER_CONNECTION("refusedealerconnection"),
    /**
     * GETSUBSCRIPTIONSUMMARY
     * no params method
     */
    GET_SUBSCRIPTION_SUMMARY("getsubscriptionsummary"),
    /**
     * GETRUNNINGJOBSLIST
     * no params method
     */
    GET_RUNNING_JOB_LIST("getrunningjobslist"),
    /**
     * GETRECENTJOBSLIST
     * no params method
     */
    GET_RECENT_JOB_LIST("getrecentjobslist"),
    /**
     * RESTARTJOB
     */
    RESTART_JOB("restartjob"),
    /**
     * GETUNATTENDEDJOBLIST
     */
    GET_UN_JOB_LIST("getunattendedjoblist"),
    /**
     * CHECKINITIALCONDITIONS
     * Params ==> jobID
     */
    CHECK_INITIAL_CONDITIONS("checkinitialconditions"),
    /**
     * STARTUNATTENDEDJOB
     * params ==> jobID, auth_type, auth_data
     */
    START_UN_JOB("startunattendedjob"),
    /**
     * GETUNATTENDEDJOBSTATUS
     * no params
     */
    GET_UN_JOB_STATUS("getunattendedjobstatus"),
    /**
     * GETIDLEJOBLIST
     * no params
     */
    GET_IDLE_JOB_LIST("getidlejoblist"),
    /**
     * SUBMITJOB
     * params ==> jobID(String)
     */
    SUBMIT_JOB("submitjob"),
    /**
     * DELETEIDLEJOB
     * params ==> jobID(String)
     */
    DELETE_JOB("deleteidlejob"),
    /**
     * DELETEALLIDLEJOBS
     * no params
     */
    DELETE_ALL_IDLE_JOBS("deleteallidlejobs"),
    /**
     * CLEARHISTORY
     */
    CLEAN_HISTORY("clearhistory");

    private final String value;

    RequestsTypes(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
