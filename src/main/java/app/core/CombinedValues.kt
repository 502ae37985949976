package app.core

/**
 * What one request (or a group of requests) of the results shows: its connections, whether more
 * are coming (status) and whether it is loading.
 */
data class CombinedValues(
    val result: ConnectionListState? = null,
    val status: Status = Status.PASSIVE,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
) {
    /** PASSIVE: not searched; INCOMPLETE: searching; COMPLETE: done. */
    enum class Status { PASSIVE, INCOMPLETE, COMPLETE }
}
