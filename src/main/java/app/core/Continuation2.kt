package app.core

import kotlin.coroutines.CoroutineContext as CoroutineContext2

/**
 * The outcome arrives as a Result holding either the value or a failure.
 */
interface Continuation2<in T> {
    val context: CoroutineContext2

    fun resumeWith(result: Result<T>)
}
