package app.core

import io.ktor.client.plugins.ResponseException
import java.io.IOException

/**
 * Returns true if this is an I/O, response or other request related error.
 */
fun Throwable.isRetryable(): Boolean {
    // Type checks only; any other throwable, including cancellation, counts as not retryable.
    return this is IOException ||
        this is ResponseException ||
        this is RequestException ||
        this is ParseException2 ||
        this is WidgetException
}
