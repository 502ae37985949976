package app.core

/**
 * What the ticket display takes from the app that shows its tickets (TicketComponent).
 */
interface TicketDependencies {
    val getTicketUseCase: GetTicketUseCase
    val ticketActionUseCase: TicketActionUseCase
}
