package de.talnolor.utils.concurrency

/**
 * How the user closed a dialog shown by [alert].
 */
enum class DialogResult {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    CANCELLED
}
