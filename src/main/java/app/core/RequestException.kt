package app.core

import app.core.ErrorResult2.ErrorCode

/** A request that failed; carries the error as the screens show it. */
class RequestException(@JvmField val errorResult: ErrorResult2) : Exception(errorResult.message ?: errorResult.errorCode.name) {

    constructor(errorCode: ErrorCode, message: String?) : this(ErrorResult2(errorCode, message, null))

    val requestError: ErrorResult2 get() = errorResult
}
