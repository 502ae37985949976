/*
 * Adapts the module companion's mobilePlusSecurityProvider to a Factory. get takes a Context and a
 * TimeProvider2 from its providers and passes them to the static mobilePlusSecurityProvider, which
 * delegates to MobilityTicketModule.Companion and refuses a null fetcher.
 */
package de.rendavia.mticket.ticket;

import android.content.Context;

import app.core.TicketSecurityFetcher;
import app.core.TimeProvider2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MobilePlus ticket security fetcher of MobilityTicketModule, built anew on each get().
 */
public final class MobilityTicketModule_Companion_MobilePlusSecurityProviderFactory implements Factory<TicketSecurityFetcher> {
    private final Provider<Context> contextProvider;
    private final Provider<TimeProvider2> timeProvider;

    public MobilityTicketModule_Companion_MobilePlusSecurityProviderFactory(Provider<Context> contextProvider,
            Provider<TimeProvider2> timeProvider) {
        this.contextProvider = contextProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public TicketSecurityFetcher get() {
        // Both providers are asked on each call, in the order context first, then time provider.
        return mobilePlusSecurityProvider(contextProvider.get(), timeProvider.get());
    }

    public static MobilityTicketModule_Companion_MobilePlusSecurityProviderFactory create(
            Provider<Context> contextProvider, Provider<TimeProvider2> timeProvider) {
        return new MobilityTicketModule_Companion_MobilePlusSecurityProviderFactory(contextProvider, timeProvider);
    }

    public static TicketSecurityFetcher mobilePlusSecurityProvider(Context context, TimeProvider2 timeProvider) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // consumers of TicketSecurityFetcher never see null.
        return Preconditions.checkNotNullFromProvides(MobilityTicketModule.Companion.mobilePlusSecurityProvider(context, timeProvider));
    }
}
