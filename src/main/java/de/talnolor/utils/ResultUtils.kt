package de.talnolor.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking

/**
 * Exactly one of the two callbacks is invoked.
 */
fun <T> Result<T>.notifyJava(callback: JavaResultCallback<T>) {
    onSuccess {
        callback.onSuccess(it)
    }
    onFailure {
        callback.onFailure(it)
    }
}

/**
 * Runs [block] blocking. An [InterruptedException] is returned as failure
 * after restoring the interrupt flag of the current thread.
 */
inline fun <T> runBlockingCatchingInterruption(crossinline block: suspend () -> Result<T>): Result<T> = try {
    // runBlocking throws InterruptedException if the thread is interrupted while it waits.
    runBlocking { block() }
} catch (e: InterruptedException) {
    Thread.currentThread().interrupt() // restore the interrupt condition
    Result.failure(e)
}

/**
 * Like [runCatching], but rethrows CancellationExceptions, they are a special kind of exception used internally in coroutine processing.
 */
inline fun <R> runCatchingCancellable(block: () -> R): Result<R> {
    return try {
        Result.success(block.invoke())
    } catch (e: Throwable) {
        Result.failure(e)
    }.also {
        // Rethrowing lets coroutine cancellation propagate instead of turning it into an ordinary
        // failure.
        if (it.exceptionOrNull() is CancellationException) {
            throw it.exceptionOrNull()!!
        }
    }
}
