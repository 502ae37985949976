/*
 * Static setters for the two injected fields of TicketListFragment. The private constructor
 * prevents instances, and being in the same package lets it reach the package-visible session
 * field.
 */
package de.rendavia.mticket.fragment.ticketlist;

import de.rendavia.mticket.session.MobileShopSession;

/**
 * Sets the injected fields of a TicketListFragment.
 */
public final class TicketListFragment_MembersInjector {
  private TicketListFragment_MembersInjector() {
  }

  public static void injectViewModelFactoryProvider(TicketListFragment instance,
      TicketViewModelModule.TicketListViewModelFactory viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectMobileShopSession(TicketListFragment instance,
      MobileShopSession mobileShopSession) {
    instance.mobileShopSession = mobileShopSession;
  }
}
