package de.rendavia.mticket.fragment.ticketlist;

import androidx.lifecycle.ViewModelProvider;

import app.core.ContextProvider;
import app.core.Preconditions;
import app.core.SuppliedFactory;

/**
 * Supplies the ViewModelProvider.Factory for one ticket list tab by combining the assisted view
 * model factory with the tab id.
 */
public final class TicketViewModelModule_Companion_ProvideFactoryFactory implements SuppliedFactory<ViewModelProvider.Factory> {
	private final ContextProvider<TicketViewModelModule.TicketListViewModelFactory> assistedFactoryProvider;
	private final ContextProvider<TicketListTabId> tabIdProvider;

	public TicketViewModelModule_Companion_ProvideFactoryFactory(ContextProvider<TicketViewModelModule.TicketListViewModelFactory> assistedFactoryProvider, ContextProvider<TicketListTabId> tabIdProvider) {
		super();
		this.assistedFactoryProvider = assistedFactoryProvider;
		this.tabIdProvider = tabIdProvider;
	}

	public static TicketViewModelModule_Companion_ProvideFactoryFactory create(ContextProvider<TicketViewModelModule.TicketListViewModelFactory> assistedFactoryProvider, ContextProvider<TicketListTabId> tabIdProvider) {
		return new TicketViewModelModule_Companion_ProvideFactoryFactory(assistedFactoryProvider, tabIdProvider);
	}

	public static ViewModelProvider.Factory provideFactory(TicketViewModelModule.TicketListViewModelFactory ticketListViewModelFactory, TicketListTabId ticketListTabId) {
		ViewModelProvider.Factory factory = TicketViewModelModule.Companion.provideFactory(ticketListViewModelFactory, ticketListTabId);
		// The factory built by the module goes through requireProvided before it is returned.
		Preconditions.requireProvided(factory);
		return factory;
	}

	@Override
	public ViewModelProvider.Factory get() {
		// Each get() reads both providers again and calls the module again, and nothing is cached
		// in this class.
		return TicketViewModelModule_Companion_ProvideFactoryFactory.provideFactory(this.assistedFactoryProvider.get(), this.tabIdProvider.get());
	}
}
