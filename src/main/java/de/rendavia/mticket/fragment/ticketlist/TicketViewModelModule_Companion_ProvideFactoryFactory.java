/*
 * Dagger Factory that supplies the ViewModelProvider.Factory for the ticket list. Each get() pulls
 * the assisted view-model factory and the tab id from their providers and hands them to
 * TicketViewModelModule.Companion.provideFactory. The static provideFactory also lets callers
 * invoke the module method directly with instances they already have.
 */
package de.rendavia.mticket.fragment.ticketlist;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TicketViewModelModule_Companion_ProvideFactoryFactory implements Factory<ViewModelProvider.Factory> {
	private final Provider<TicketViewModelModule.TicketListViewModelFactory> assistedFactoryProvider;
	private final Provider<TicketListTabId> tabIdProvider;

	public TicketViewModelModule_Companion_ProvideFactoryFactory(Provider<TicketViewModelModule.TicketListViewModelFactory> assistedFactoryProvider, Provider<TicketListTabId> tabIdProvider) {
		super();
		this.assistedFactoryProvider = assistedFactoryProvider;
		this.tabIdProvider = tabIdProvider;
	}

	public static TicketViewModelModule_Companion_ProvideFactoryFactory create(Provider<TicketViewModelModule.TicketListViewModelFactory> assistedFactoryProvider, Provider<TicketListTabId> tabIdProvider) {
		return new TicketViewModelModule_Companion_ProvideFactoryFactory(assistedFactoryProvider, tabIdProvider);
	}

	public static ViewModelProvider.Factory provideFactory(TicketViewModelModule.TicketListViewModelFactory ticketListViewModelFactory, TicketListTabId ticketListTabId) {
		ViewModelProvider.Factory factory = TicketViewModelModule.Companion.provideFactory(ticketListViewModelFactory, ticketListTabId);
		// Throws if the module method returned null, so a null factory never reaches injection.
		Preconditions.checkNotNullFromProvides(factory);
		return factory;
	}

	@Override
	public ViewModelProvider.Factory get() {
		// Nothing is cached: each call reads both providers again and builds a new factory.
		return TicketViewModelModule_Companion_ProvideFactoryFactory.provideFactory(this.assistedFactoryProvider.get(), this.tabIdProvider.get());
	}
}
