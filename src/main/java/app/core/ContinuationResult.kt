package app.core

/**
 * Missing class, written from its callers: a callback that takes one result (a payment's outcome,
 * the answer of a payment check, the script a web page is to run).
 */
fun interface ContinuationResult<in T> {
    fun onResult(value: T)
}
