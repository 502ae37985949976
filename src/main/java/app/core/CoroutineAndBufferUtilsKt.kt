/*
 * Holds small helpers. One reports coroutine exceptions through kotlinx internals, which the
 * suppression above makes reachable. Another checks whether an okio buffer looks like text, and a
 * third fills the arguments of a location search fragment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.os.Bundle
import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.platformExceptionHandlers
import okio.Buffer

/**
 * Gives the number of declared parameters, so a method taking (String, Int) gives 2.
 */
internal inline fun Method.getItemCount() : Int =
    this.getParameterTypes().size

/** Passes the exception to every registered handler, then to the thread's uncaught exception handler. */
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // A handler that fails does not stop the loop. Its failure is wrapped, with the original
    // exception suppressed, and passed to the thread's uncaught handler. If it rethrew the same
    // exception, that exception is passed on unwrapped.
    for (handler in platformExceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (cause: Throwable) {
            val ex = if (exception === cause) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", cause).also {
                    it.addSuppressed(exception)
                }
            }
            Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), ex)
        }
    }
    try {
        // Attaches the coroutine context as a suppressed diagnostic, so the final report shows
        // where the exception came from.
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (e: Throwable) {
        // attaching the context information is best effort only
    }
    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception)
}

internal fun Buffer.isPrintableBuffer(): Boolean {
    try {
        val prefix = Buffer()

        val byteCount = if (size < 64L) size else 64L
        copyTo(prefix, 0L, byteCount)
        repeat(16) {
            if (prefix.exhausted()) return true
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

/**
 * Replaces the fragment's whole arguments bundle. It stores the result target built from
 * requestKey and requestValue together with the search config under fixed keys.
 */
fun LocationSearchFragment.putLocationSearchArguments(
    config: LocationSelectionArgs,
    requestKey: String,
    requestValue: Serializable?
) {
    val arguments = Bundle().apply {
        putSerializable("LocationSearch.LocationResult",
            LocationResultTarget(requestKey, requestValue))
        putSerializable("LocationSearchScreen.LocationSearchConfiguration", config)
    }
    setArguments(arguments)
}

/** [putLocationSearchArguments] on [fragment]. */
@JvmName("putLocationSearchArgumentsOn")
fun putLocationSearchArguments(fragment: LocationSearchFragment, config: LocationSelectionArgs, requestKey: String, requestValue: Serializable?) =
    fragment.putLocationSearchArguments(config, requestKey, requestValue)
