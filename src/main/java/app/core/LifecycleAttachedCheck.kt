/*
 * Acts as a predicate on a lifecycle owner, returning the result of LifecycleRegistry2.matchesAny
 * for that owner and the held requests.
 */
package app.core

import androidx.lifecycle.LifecycleOwner

class LifecycleAttachedCheck(
    tag: String,
    val requests: Collection<ScreenFragment>,
) : (LifecycleOwner) -> Boolean {
    override fun invoke(lifecycleOwner: LifecycleOwner): Boolean {
        val anyRequestResumedAt = LifecycleRegistry2.matchesAny(lifecycleOwner, requests)
        if (anyRequestResumedAt) {
            lifecycleOwner.toString()
        }
        return anyRequestResumedAt
    }
}
