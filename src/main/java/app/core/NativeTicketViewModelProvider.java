package app.core;

import de.rendavia.mobility.ticket.ui.nativeticket.NativeTicketViewModel;

/**
 * Makes a native ticket screen's view model from the ticket graph (TicketComponent): a new one on
 * each get(), with the ticket use cases. The graph also hands in the barcode renderer, the logo
 * helper, the time and the ticket settings for the screen's code and logo.
 */
public final class NativeTicketViewModelProvider implements ContextProvider<NativeTicketViewModel> {
    public final javax.inject.Provider<GetTicketUseCase> getTicketUseCase;
    public final javax.inject.Provider<TicketActionUseCase> ticketActionUseCase;
    public final javax.inject.Provider<EntitlementCodeBitmapGenerator> bitmapGenerator;
    public final TicketHelper ticketHelper;
    public final javax.inject.Provider<TimeProvider2> timeProvider;
    public final javax.inject.Provider<TicketSettings> settings;

    @SuppressWarnings("unchecked")
    public NativeTicketViewModelProvider(javax.inject.Provider getTicketUseCase, javax.inject.Provider ticketActionUseCase,
            javax.inject.Provider bitmapGenerator, TicketHelper ticketHelper, javax.inject.Provider timeProvider,
            javax.inject.Provider settings) {
        this.getTicketUseCase = getTicketUseCase;
        this.ticketActionUseCase = ticketActionUseCase;
        this.bitmapGenerator = bitmapGenerator;
        this.ticketHelper = ticketHelper;
        this.timeProvider = timeProvider;
        this.settings = settings;
    }

    @Override
    public NativeTicketViewModel get() {
        return new NativeTicketViewModel(getTicketUseCase.get(), ticketActionUseCase.get());
    }
}
