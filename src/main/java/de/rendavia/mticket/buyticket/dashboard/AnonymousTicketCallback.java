package de.rendavia.mticket.buyticket.dashboard;

/**
 * Whether tickets bought without an account are stored (DashboardViewModel.hasAnonymousTickets).
 */
public interface AnonymousTicketCallback {
    void onHasAnonymousTickets(boolean hasTickets);
}
