/*
 * Adapts TicketListViewModel_Factory to the TicketListViewModelFactory interface: create(tabId)
 * forwards the tab id to the delegate's get. The static create wraps a single adapter in an
 * InstanceFactory, so every get returns that same adapter.
 */
package de.rendavia.mticket.fragment.ticketlist;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class TicketViewModelModule_TicketListViewModelFactory_Impl implements TicketViewModelModule.TicketListViewModelFactory {
	private final TicketListViewModel_Factory delegateFactory;

	public TicketViewModelModule_TicketListViewModelFactory_Impl(TicketListViewModel_Factory delegateFactory) {
		super();
		this.delegateFactory = delegateFactory;
	}

	@Override
	public TicketListViewModel create(TicketListTabId tabId) {
		return this.delegateFactory.get(tabId);
	}

	public static Provider<TicketViewModelModule.TicketListViewModelFactory> create(TicketListViewModel_Factory delegateFactory) {
		return InstanceFactory.create(new TicketViewModelModule_TicketListViewModelFactory_Impl(delegateFactory));
	}
}
