package de.rendavia.mticket.model.ticket.security;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Supplies the active backend's ticket security provider (TicketSecurityModule.Companion
 * .securityProvider) on each get() call; it is null for a backend without ticket security.
 */
public final class TicketSecurityModule_Companion_SecurityProviderFactory implements Factory<TicketSecurityProvider> {

    private final Provider<Context> contextProvider;

    public TicketSecurityModule_Companion_SecurityProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TicketSecurityModule_Companion_SecurityProviderFactory create(Provider<Context> contextProvider) {
        return new TicketSecurityModule_Companion_SecurityProviderFactory(contextProvider);
    }

    public static TicketSecurityProvider securityProvider(Context context) {
        return TicketSecurityModule.Companion.securityProvider(context);
    }

    @Override
    public TicketSecurityProvider get() {
        return securityProvider(contextProvider.get());
    }
}
