package app.core;

import java.time.ZoneId;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * What the web ticket screen's view model is built from (ConnectionViewModelFactory): the ticket
 * use cases, time and zone, the resolver that secures the barcode (from the ticket settings), the
 * barcode renderer and the context its work runs in.
 */
public final class ViewModelModule {
    public final Provider<TimeProvider2> timeProvider;
    public final Provider<TicketActionUseCase> ticketActionUseCase;
    public final Provider<ZoneId> zoneId;
    public final Provider<GetTicketUseCase> getTicketUseCase;
    public final Provider<TicketSecurityProviderResolver> entitlementCodeBitmapGenerator;
    public final Provider<EntitlementCodeBitmapGenerator> mutableState;
    public final Provider<CoroutineContext> coroutineContext;

    @SuppressWarnings("unchecked")
    public ViewModelModule(Provider timeProvider, Provider ticketActionUseCase, Provider zoneId,
            Provider getTicketUseCase, Provider settings, Provider bitmapGenerator) {
        this.timeProvider = timeProvider;
        this.ticketActionUseCase = ticketActionUseCase;
        this.zoneId = zoneId;
        this.getTicketUseCase = getTicketUseCase;
        Provider<TicketSettings> ticketSettings = settings;
        this.entitlementCodeBitmapGenerator = () -> ticketSettings.get().getSecurityProviderResolver();
        this.mutableState = bitmapGenerator;
        this.coroutineContext = CoroutineContextKeyProvider.InstanceHolder.INSTANCE;
    }
}
