/*
 * Folds over the elements of an emission's coroutine context, checking each against the
 * collector's stored context. A matching non-Job element increments the count. A mismatching one
 * returns Integer.MIN_VALUE, and later increments keep that value negative. A Job counts only when
 * the stored context has one, and a Job from a different coroutine throws.
 */
package app.core

class FlowInvariantChecker(val contextHolder: ContextHolder<*>) :
    Function2<Int, CoroutineContextKey.Event2, Int> {
    override fun invoke(previousCount: Int, element: CoroutineContextKey.Event2): Int {
        var previousCount = previousCount
        val key = element.key
        val ctxElement: CoroutineContextKey.Event2? = contextHolder.context[key]
        if (key === Job.Key) {
            val ctxJob = ctxElement as Job?
            val elementJob = element as Job
            // The walk climbs past ContinuationResumer jobs to their parents. It stops at the
            // collector's job or at the first job of any other kind.
            var element: Job? = elementJob
            while (element != null) {
                if (element === ctxJob || element !is ContinuationResumer<*>) break
                element = element.parent
            }

            // If the walk ends anywhere other than the stored Job, including null when that Job is
            // absent, the emission came from another coroutine.
            if (element !== ctxElement) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $element, expected child of $ctxJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            return if (ctxJob != null) previousCount + 1 else previousCount
        } else {
            // Returning MIN_VALUE rather than throwing leaves the decision to whoever inspects the
            // folded count.
            if (element !== ctxElement) return Integer.MIN_VALUE
            ++previousCount
        }
        return previousCount
    }
}
