/*
 * Declares a continuation: a coroutine context plus a resume that takes a Result.
 */
package app.core

import kotlin.coroutines.CoroutineContext

interface Continuation2<in T> {
    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
