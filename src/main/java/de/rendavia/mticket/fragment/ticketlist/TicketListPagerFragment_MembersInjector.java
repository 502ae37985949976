/*
 * Static setters that write the pager fragment's three injected fields: the ticket list view model
 * factory, the network time helper and the session. Each just assigns its argument, and the
 * private constructor prevents instances.
 */
package de.rendavia.mticket.fragment.ticketlist;

import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.session.MobileShopSession;

/**
 * Sets the injected fields of a TicketListPagerFragment.
 */
public final class TicketListPagerFragment_MembersInjector {
  private TicketListPagerFragment_MembersInjector() {
  }

  public static void injectViewModelFactoryProvider(TicketListPagerFragment instance,
      TicketViewModelModule.TicketListViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectNetworkTimeUtils(TicketListPagerFragment instance,
      NetworkTimeUtils networkTimeUtils) {
    instance.networkTimeUtils = networkTimeUtils;
  }

  public static void injectMobileShopSession(TicketListPagerFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }
}
