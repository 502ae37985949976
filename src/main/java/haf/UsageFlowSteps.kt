package haf

/**
 * An operation together with the client-side steps (e.g. "confirmCancellation") that run before
 * it is posted.
 */
data class UsageFlowSteps(val operation: String, val steps: List<String>) {
    companion object {
        /** The steps this client knows how to run. */
        val confirmCancellationSteps = listOf("confirmCancellation")
    }
}
