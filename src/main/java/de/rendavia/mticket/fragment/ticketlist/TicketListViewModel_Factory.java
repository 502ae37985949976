/*
 * Keeps six providers for the view model's fixed dependencies and combines them with the tab id
 * given on each call. The static create and the constructor give the same result.
 */
package de.rendavia.mticket.fragment.ticketlist;

import androidx.work.WorkManager;

import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.fragment.login.connect.TConnectRepository;
import de.rendavia.mticket.peer.ticket.TicketMetaRepository;
import de.rendavia.mticket.peer.trip.TripRepository;
import de.rendavia.mticket.session.MobileShopSession;

import javax.inject.Provider;

/**
 * Assisted factory of TicketListViewModel: the tab id is handed to get(), every other dependency
 * comes from its provider at that moment, so each call builds a new view model.
 */
public final class TicketListViewModel_Factory {
  /**
   * Providers rather than instances are stored, so no dependency is resolved until get runs.
   */
  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<TConnectRepository> tConnectRepositoryProvider;

  private final Provider<TicketMetaRepository> ticketMetaRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<NetworkTimeUtils> networkTimeUtilsProvider;

  private final Provider<MobileShopSession> mobileShopSessionProvider;

  public TicketListViewModel_Factory(Provider<TripRepository> tripRepositoryProvider,
      Provider<TConnectRepository> tConnectRepositoryProvider,
      Provider<TicketMetaRepository> ticketMetaRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.tConnectRepositoryProvider = tConnectRepositoryProvider;
    this.ticketMetaRepositoryProvider = ticketMetaRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.networkTimeUtilsProvider = networkTimeUtilsProvider;
    this.mobileShopSessionProvider = mobileShopSessionProvider;
  }

  public static TicketListViewModel_Factory create(Provider<TripRepository> tripRepositoryProvider,
      Provider<TConnectRepository> tConnectRepositoryProvider,
      Provider<TicketMetaRepository> ticketMetaRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<NetworkTimeUtils> networkTimeUtilsProvider,
      Provider<MobileShopSession> mobileShopSessionProvider) {
    // Same as the constructor; the static form lets callers build the factory without new.
    return new TicketListViewModel_Factory(tripRepositoryProvider, tConnectRepositoryProvider, ticketMetaRepositoryProvider, workManagerProvider, networkTimeUtilsProvider, mobileShopSessionProvider);
  }

  public TicketListViewModel get(TicketListTabId tabId) {
    // The argument order must match the view model constructor: the tab id goes fifth, between the
    // work manager and the network time helper.
    return new TicketListViewModel(tripRepositoryProvider.get(), tConnectRepositoryProvider.get(), ticketMetaRepositoryProvider.get(), workManagerProvider.get(), tabId, networkTimeUtilsProvider.get(), mobileShopSessionProvider.get());
  }
}
