/*
 * Creates TicketUserListViewModel instances from a repository provider. get() asks the provider
 * for a repository and passes it to newInstance, which only calls the constructor. create just
 * wraps the provider.
 */
package de.rendavia.mticket.fragment.ticketuser;

import dagger.internal.Factory;
import de.rendavia.mticket.model.ticketuser.TicketUserRepository;
import javax.inject.Provider;

/**
 * Builds a new ticket user list view model on each get().
 */
public final class TicketUserListViewModel_Factory implements Factory<TicketUserListViewModel> {
    private final Provider<TicketUserRepository> ticketUserRepositoryProvider;

    public TicketUserListViewModel_Factory(Provider<TicketUserRepository> ticketUserRepositoryProvider) {
        this.ticketUserRepositoryProvider = ticketUserRepositoryProvider;
    }

    public static TicketUserListViewModel_Factory create(Provider<TicketUserRepository> ticketUserRepositoryProvider) {
        return new TicketUserListViewModel_Factory(ticketUserRepositoryProvider);
    }

    public static TicketUserListViewModel newInstance(TicketUserRepository ticketUserRepository) {
        return new TicketUserListViewModel(ticketUserRepository);
    }

    @Override
    public TicketUserListViewModel get() {
        // Nothing is cached here. Two get() calls give two distinct view models, each holding
        // whatever repository the provider returned at that moment.
        return newInstance(ticketUserRepositoryProvider.get());
    }
}
