package de.talnolor.utils.concurrency

/** How an [alert] was closed: by one of its three buttons, or cancelled. */
enum class DialogResult {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    CANCELLED,
}
