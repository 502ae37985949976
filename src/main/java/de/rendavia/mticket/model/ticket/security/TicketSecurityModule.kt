package de.rendavia.mticket.model.ticket.security

import android.content.Context

import de.rendavia.mticket.backend.BackendManager

/**
 * Provides access to the [TicketSecurityProvider] of the active backend.
 */
interface TicketSecurityModule {

    companion object {
        /**
         * Returns the [TicketSecurityProvider] of the active backend.
         *
         * @param context context
         * @return [TicketSecurityProvider] from the active backend
         */
        fun securityProvider(context: Context): TicketSecurityProvider? {
            // The backend is looked up on every call, so the provider follows whichever backend is
            // active at that moment.
            return BackendManager.getActiveBackend().getTicketSecurityProvider(context)
        }
    }
}
