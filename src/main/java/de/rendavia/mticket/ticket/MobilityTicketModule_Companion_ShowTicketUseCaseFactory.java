/*
 * Adapts the module companion's showTicketUseCase to a Factory. get reads a TicketViewVisitor from
 * its provider and passes it to the static showTicketUseCase. That method casts it to
 * TicketComponent, delegates to MobilityTicketModule.Companion and refuses a null result.
 */
package de.rendavia.mticket.ticket;

import app.core.ShowTicketUseCase;
import app.core.TicketComponent;
import app.core.TicketViewVisitor;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the show-ticket use case (MobilityTicketModule.showTicketUseCase) from a ticket rendering
 * component.
 */
public final class MobilityTicketModule_Companion_ShowTicketUseCaseFactory implements Factory<ShowTicketUseCase> {
    /**
     * Declared as Provider<TicketViewVisitor>, while the module method takes a TicketComponent.
     * The conversion between the two happens only at the cast in showTicketUseCase.
     */
    private final Provider<TicketViewVisitor> ticketRenderingComponentProvider;

    public MobilityTicketModule_Companion_ShowTicketUseCaseFactory(Provider<TicketViewVisitor> ticketRenderingComponentProvider) {
        this.ticketRenderingComponentProvider = ticketRenderingComponentProvider;
    }

    @Override
    public ShowTicketUseCase get() {
        return showTicketUseCase(ticketRenderingComponentProvider.get());
    }

    public static MobilityTicketModule_Companion_ShowTicketUseCaseFactory create(Provider<TicketViewVisitor> ticketRenderingComponentProvider) {
        return new MobilityTicketModule_Companion_ShowTicketUseCaseFactory(ticketRenderingComponentProvider);
    }

    /** The rendering component is the one MobilityTicketModule.createTicketRenderingComponent builds. */
    public static ShowTicketUseCase showTicketUseCase(TicketViewVisitor ticketRenderingComponent) {
        // The cast is checked only at run time. A provided TicketViewVisitor that is not a
        // TicketComponent throws ClassCastException here, before the module method is reached.
        return Preconditions.checkNotNullFromProvides(MobilityTicketModule.Companion.showTicketUseCase((TicketComponent) ticketRenderingComponent));
    }
}
