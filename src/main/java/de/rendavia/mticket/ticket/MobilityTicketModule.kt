/*
 * Dagger module that assembles ticket rendering around the active backend. It binds
 * TicketDependencies to MobileShopTicketUseCases and contributes security fetchers into a map
 * keyed by TicketSecurityKey subclass: Nop to NopGetTicketSecurityProvider and MobilePlus to a
 * TicketSecurityProviderRegistry. That class-keyed map has the shape
 * MultiplexGetTicketSecurityProviderUseCase takes. TicketFactory receives that multiplexer as its
 * security source and becomes the TicketComponent. ShowTicketUseCase is then built from the
 * component's context.
 */
package de.rendavia.mticket.ticket

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import de.rendavia.mticket.backend.BackendManager
import app.core.TicketSecurityProvider2 as NopGetTicketSecurityProvider
import app.core.ShowTicketUseCase
import app.core.ShowTicketUseCaseImpl
import app.core.TicketComponent
import app.core.TicketDependencies
import app.core.TicketEnvironment
import app.core.TicketFactory
import app.core.TicketSecurityFetcher
import app.core.TicketSecurityKey
import app.core.TicketSecurityProviderRegistry
import app.core.TimeProvider2 as TimeProvider
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
internal interface MobilityTicketModule {

    @Binds
    fun ticketUseCases(impl: MobileShopTicketUseCases): TicketDependencies

    /**
     * The ClassKey must be the exact runtime class of the key, because lookups use key::class.java
     * rather than a supertype.
     */
    @Binds
    @IntoMap
    @ClassKey(TicketSecurityKey.Nop::class)
    fun nopGetTicketSecurityProviderUseCase(nop: NopGetTicketSecurityProvider): TicketSecurityFetcher

    companion object {

        /**
         * The environment follows the active backend when this runs: a live backend gives
         * PRODUCTION, any other gives TEST. Each call builds a new CoroutineScope.
         */
        @Provides
        @IntoMap
        @ClassKey(TicketSecurityKey.MobilePlus::class)
        fun mobilePlusSecurityProvider(
            context: Context,
            timeProvider: TimeProvider,
        ): TicketSecurityFetcher = TicketSecurityProviderRegistry(
            scope = CoroutineScope(Dispatchers.IO),
            context = context,
            timeProvider = timeProvider,
            environment = if (BackendManager.getActiveBackend()
                    .isLiveEnvironment()
            ) TicketEnvironment.PRODUCTION else TicketEnvironment.TEST,
        )

        /**
         * Unscoped, so every injection reads the active backend's time zone again instead of
         * caching the first answer.
         */
        @Provides
        fun zoneId(): ZoneId = BackendManager
            .getActiveBackend()
            .getTimeZone()
            .toZoneId()

        @Provides
        fun createTicketRenderingComponent(
            context: Context,
            timeProvider: TimeProvider,
            zoneId: ZoneId,
            ticketUseCases: TicketDependencies,
            multiplexProvider: MultiplexGetTicketSecurityProviderUseCase,
        ): TicketComponent = TicketFactory(
            ticketUseCases = ticketUseCases,
            context = context,
            timeProvider = timeProvider,
            zoneId = zoneId,
            ticketSecurityProviderUseCase = multiplexProvider,
        )

        /**
         * Only the component's context is passed on; the rest of TicketFactory is not used here.
         */
        @Provides
        fun showTicketUseCase(
            ticketRenderingComponent: TicketComponent,
        ): ShowTicketUseCase = ShowTicketUseCaseImpl(
            context = ticketRenderingComponent.context,
        )
    }
}
