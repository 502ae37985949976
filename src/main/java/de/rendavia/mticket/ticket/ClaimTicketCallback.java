package de.rendavia.mticket.ticket;

import androidx.annotation.Nullable;

/**
 * Progress of claiming (transferring) a ticket to this device (ClaimTicketUseCase): onClaiming
 * first, then onClaimed with the server's message on success or the cause of the failure.
 */
public interface ClaimTicketCallback {
    void onClaiming();

    void onClaimed(@Nullable String message, @Nullable String cause);
}
