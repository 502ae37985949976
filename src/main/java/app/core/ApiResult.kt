package app.core

/**
 * Result of a mobileService call. A decoded body comes as [DataResult] with its HTTP status, a
 * call without a body as [RawResult]. The nested interfaces are the other names callers use for
 * these two.
 */
sealed class ApiResult<out T> {

    /** A result that carries a value. */
    interface ApiResultValue<out T> {
        val value: T
        val statusCode: Int
        val data: T get() = value
        val code: Int get() = statusCode
        val body: T get() = value
    }

    interface Value<out T> : ApiResultValue<T>

    interface Success<out T> : ApiResultValue<T>

    interface WithBody<out T> : ApiResultValue<T>

    /** A result without a body. */
    interface Plain {
        val statusCode: Int
    }

    data class DataResult<out T>(override val data: T, override val statusCode: Int) :
        ApiResult<T>(), Value<T>, Success<T>, WithBody<T> {
        override val value: T get() = data
    }

    data class ErrorResult(val statusCode: Int, val throwable: Throwable? = null) : ApiResult<Nothing>()

    data class RawResult(override val statusCode: Int) : Plain {
        val isSuccessful: Boolean get() = statusCode in 200..299
    }
}

