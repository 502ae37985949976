package app.core

import kotlin.jvm.internal.Lambda

/**
 * Cancels the wrapped call on every invocation, whatever the throwable, even null.
 */
class CancelOnFailure(private val job: ApiCall<*>) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        job.cancel()
    }
}
