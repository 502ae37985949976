package app.core

/**
 * The outcome of a request as the screens show it: an error code (NONE when it worked), the
 * server's message if it sent one, and a debug message that is shown in parentheses.
 */
class ErrorResult2(
    @JvmField val errorCode: ErrorCode,
    @JvmField val message: String?,
    @JvmField val debugMessage: String?,
) {
    /**
     * The names are the string resources' names after "haf_error_code_". The HCI errors of the
     * journey planner (core and service) keep their names.
     */
    enum class ErrorCode {
        NONE, UNKNOWN, CGI_FAIL, DEVICE_OFFLINE, SERVER_CONNECTION_ERROR, RESPONSE_EMPTY, REQUEST_INCOMPLETE,
        MISSING_PERMISSION, SCROLL_NOT_POSSIBLE, SOT_RECONSTRUCTION_FAILED, SYNC_INVALID,
        AUTH, CLIENTVERSION, VERSION, PARSE, FAIL, PARAMETER, LOCATION, NO_MATCH, H890,
    }
}
