/*
 * Converts between EventsResponse error descriptions, RequestException failures and Kotlin Result
 * values.
 */
package de.talnolor.utils

import app.core.EventsResponse
import app.core.EventsResponse.ErrorCode
import app.core.RequestException

/**
 * For example, SERVER_CONNECTION_ERROR with debug message 503 gives
 * haf_error_code_SERVER_CONNECTION_ERROR_503, while other codes get no suffix.
 */
val EventsResponse.messageIdentifierForRequestError: String
    get() = "haf_error_code_" +
        errorCode.name +
        (if (errorCode == ErrorCode.SERVER_CONNECTION_ERROR) "_$debugMessage" else "")

fun <T> ErrorCode.toFailure(): Result<T> {
    return Result.failure(RequestException(this, null))
}

@JvmOverloads
fun Throwable.toRequestError(fallbackMessage: String = localizedMessage ?: "", fallbackErrorCode: ErrorCode = ErrorCode.CGI_FAIL): EventsResponse = when (this) {
    is RequestException -> requestError
    else -> EventsResponse(fallbackErrorCode, null, fallbackMessage)
}

/**
 * Gives null rather than a failure when the code is NONE, so null means no error.
 */
fun <T> EventsResponse.toFailure(): Result<T>? = if (errorCode != ErrorCode.NONE) {
    Result.failure(RequestException(this))
} else null
