package de.rendavia.mticket.request.buy;

import de.rendavia.mticket.buyticket.credit.CreditRepository;

/**
 * Sets the injected field of a BuyRequest (MainComponent.inject).
 */
public final class BuyRequest_MembersInjector {
  private BuyRequest_MembersInjector() {
  }

  public static void injectCreditRepository(BuyRequest instance, CreditRepository creditRepository) {
    instance.creditRepository = creditRepository;
  }
}
