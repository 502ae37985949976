package app.core

/**
 * Result together with the handler that is called on cancellation.
 */
data class CompletedWithCancellation(
    val result: Any?,
    val onCancellation: (cause: Throwable) -> Unit
)
