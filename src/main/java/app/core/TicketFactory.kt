package app.core

import android.content.Context
import java.time.ZoneId

/**
 * Builds the ticket screens' component around the app's ticket use cases; it keeps the
 * application context.
 */
fun TicketFactory(
    ticketUseCases: TicketDependencies,
    context: Context,
    timeProvider: TimeProvider2,
    zoneId: ZoneId,
    ticketSecurityProviderUseCase: TicketSecurityProviderResolver,
): TicketComponent = TicketComponent(
    ticketUseCases,
    context.applicationContext,
    timeProvider,
    zoneId,
    TicketSettings(ticketSecurityProviderUseCase),
)
