package app.core

/** What the user chose in an error dialog: nothing (closed it) or a retry. */
enum class RecoverAction {
    NONE,
    RETRY,
}
