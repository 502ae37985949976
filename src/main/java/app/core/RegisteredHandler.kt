package app.core

/**
 * An exception handler registered for the error dialogs (the DI set of exception UI handlers).
 * [LazySortedHandlers] orders them by [priority], highest first.
 */
interface RegisteredHandler {
    val priority: Int

    /** What the error dialog shows for [error], or null when this handler does not know it. */
    fun handleException(error: Throwable): ErrorResult.ErrorDetails? = null
}

/** Orders handlers by descending [RegisteredHandler.priority]. */
class HandlerComparator : Comparator<RegisteredHandler> {
    override fun compare(a: RegisteredHandler, b: RegisteredHandler): Int = b.priority.compareTo(a.priority)
}
