package app.core

/** The ticket security service's environment: production for a live backend, else the test one. */
enum class TicketEnvironment {
    PRODUCTION,
    TEST,
}
