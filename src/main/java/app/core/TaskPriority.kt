package app.core

/**
 * The order in which the startup runner takes its queued tasks: the consent dialog first, then
 * the tutorial, the server info request, the rating reminder, and then all other tasks.
 */
enum class TaskPriority {
    OPT_IN,
    TUTORIAL,
    SERVER_INFO_REQUEST,
    SMART_REVIEW,
    NORMAL,
}
