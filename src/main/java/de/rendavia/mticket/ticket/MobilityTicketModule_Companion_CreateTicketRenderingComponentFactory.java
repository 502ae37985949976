/*
 * Adapts the module companion's createTicketRenderingComponent to a Factory. get collects a
 * Context, a TimeProvider2, a ZoneId, the TicketDependencies and the
 * MultiplexGetTicketSecurityProviderUseCase from their providers. It passes them in that order to
 * the static method, which delegates to MobilityTicketModule.Companion and refuses a null result.
 */
package de.rendavia.mticket.ticket;

import android.content.Context;

import app.core.TicketComponent;
import app.core.TicketDependencies;
import app.core.TimeProvider2;

import java.time.ZoneId;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a new ticket rendering component (MobilityTicketModule.createTicketRenderingComponent) on
 * each get().
 */
public final class MobilityTicketModule_Companion_CreateTicketRenderingComponentFactory implements Factory<TicketComponent> {
    private final Provider<Context> contextProvider;
    /**
     * Despite its name this field holds a Provider<TimeProvider2>, not a TimeProvider2.
     */
    private final Provider<TimeProvider2> timeProvider;
    /**
     * Its values come from the zone id binding, such as
     * MobilityTicketModule_Companion_ZoneIdFactory, which reads the zone anew on each call.
     */
    private final Provider<ZoneId> zoneIdProvider;
    /**
     * Supplies TicketDependencies, which is passed on as the ticketUseCases argument.
     */
    private final Provider<TicketDependencies> ticketUseCasesProvider;
    private final Provider<MultiplexGetTicketSecurityProviderUseCase> multiplexProvider;

    public MobilityTicketModule_Companion_CreateTicketRenderingComponentFactory(Provider<Context> contextProvider,
            Provider<TimeProvider2> timeProvider, Provider<ZoneId> zoneIdProvider,
            Provider<TicketDependencies> ticketUseCasesProvider,
            Provider<MultiplexGetTicketSecurityProviderUseCase> multiplexProvider) {
        this.contextProvider = contextProvider;
        this.timeProvider = timeProvider;
        this.zoneIdProvider = zoneIdProvider;
        this.ticketUseCasesProvider = ticketUseCasesProvider;
        this.multiplexProvider = multiplexProvider;
    }

    @Override
    public TicketComponent get() {
        // Every provider is asked on each call, so a changed zone or time source is picked up the
        // next time a component is built.
        return createTicketRenderingComponent(contextProvider.get(), timeProvider.get(), zoneIdProvider.get(), ticketUseCasesProvider.get(), multiplexProvider.get());
    }

    public static MobilityTicketModule_Companion_CreateTicketRenderingComponentFactory create(
            Provider<Context> contextProvider, Provider<TimeProvider2> timeProvider, Provider<ZoneId> zoneIdProvider,
            Provider<TicketDependencies> ticketUseCasesProvider,
            Provider<MultiplexGetTicketSecurityProviderUseCase> multiplexProvider) {
        return new MobilityTicketModule_Companion_CreateTicketRenderingComponentFactory(contextProvider, timeProvider, zoneIdProvider, ticketUseCasesProvider, multiplexProvider);
    }

    public static TicketComponent createTicketRenderingComponent(Context context, TimeProvider2 timeProvider,
            ZoneId zoneId, TicketDependencies ticketUseCases, MultiplexGetTicketSecurityProviderUseCase multiplexProvider) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(MobilityTicketModule.Companion.createTicketRenderingComponent(context, timeProvider, zoneId, ticketUseCases, multiplexProvider));
    }
}
