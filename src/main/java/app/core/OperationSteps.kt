/*
 * Pairs an operation name with its ordered step names.
 */
package app.core

class OperationSteps(val operation: String, val steps: List<String>) {
    companion object {
        val confirmCancellationSteps = listOf("confirmCancellation")
    }
}
