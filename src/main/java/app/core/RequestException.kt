package app.core

import app.core.EventsResponse.ErrorCode

/** A request that failed; carries the error as the screens show it. */
class RequestException(@JvmField val errorResult: EventsResponse) : Exception(errorResult.message?.toString() ?: errorResult.errorCode.name) {

    constructor(errorCode: ErrorCode, message: String?) : this(EventsResponse(errorCode, null, message))

    val requestError: EventsResponse get() = errorResult
}
