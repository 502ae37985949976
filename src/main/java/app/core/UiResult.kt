package app.core

/**
 * A value for the UI that is handled once (an error to show, a result to act on). [Empty] (also
 * [EMPTY], [Idle], [Loading]) carries nothing.
 */
class UiResult<out T>(val value: T?) {
    private var handled = false

    fun hasValue(): Boolean = value != null

    /** What is still to be handled: the value, until a handler takes it out (sets null). */
    var payload: Any? = value

    /** Whether this is an error (a Throwable) still to be handled. */
    val isError: Boolean get() = payload is Throwable

    /** Runs [block] with the value the first time only; later calls and empty results do nothing. */
    fun handleIfNotHandled(block: (T) -> Unit) {
        val current = value
        if (!handled && current != null) {
            handled = true
            block(current)
        }
    }

    companion object {
        @JvmField
        val Empty: UiResult<Nothing> = UiResult(null)

        @JvmField
        val EMPTY: UiResult<Nothing> = Empty

        @JvmField
        val Idle: UiResult<Nothing> = Empty

        @JvmField
        val Loading: UiResult<Nothing> = Empty
    }
}
