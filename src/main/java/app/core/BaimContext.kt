package app.core

/**
 * A push subscription made from a connection request, whose alerts can follow the barrier-free
 * ("baim") reconstruction context of the connection.
 */
interface BaimContext {
    val reqParams: RequestParams3
    val baimCtxRecon: String?
    fun setBaimEnabled(enabled: Boolean)
}

/** [BaimContext] under the name the subscription code uses. */
typealias BaimPushAbo = BaimContext
