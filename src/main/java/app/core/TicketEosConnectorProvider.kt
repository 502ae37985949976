/*
 * Returns the registered TicketEosConnector when feature 3 is enabled, otherwise null.
 */
package app.core

import de.talnolor.ticketing.TicketEosConnector

internal object TicketEosConnectorProvider : Function0<TicketEosConnector?> {

    override operator fun invoke(): TicketEosConnector? {
        if (ServiceRegistry.isFeatureEnabled(3)) {
            // The non-null cast throws if the registry returns null.
            return ServiceRegistry.get(TicketEosConnector::class.java) as TicketEosConnector
        }
        return null
    }
}
