/*
 * Cancels the wrapped call on every invocation, whatever the cause, null included.
 */
package app.core

class CancelOnFailure2(private val call: ApiCall<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
