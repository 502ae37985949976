package app.core

/**
 * Cancels a refresh that is still running and runs a new one.
 */
suspend fun TicketOverviewViewModel.refreshCoroutine() = refreshRunner.cancelPreviousThenRun { refreshTickets() }
