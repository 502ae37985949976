package de.rendavia.mticket;

/** Told by the shop when a purchase finishes or is interrupted (TickeosLibrary.addPurchaseEventListener). */
public interface TickeosLibraryPurchaseEventListener {
    void onPurchaseFinished(boolean purchaseSuccess, boolean fromTicketSale);

    void onPurchaseInterrupted();
}
