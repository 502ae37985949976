/*
 * TicketListFragment implements each method by pushing the given, already built fragment through
 * its fragment manager under a fixed tag.
 */
package de.rendavia.mticket.fragment.ticketlist;

import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;

/**
 * Shows the screens a ticket tile's long-press menu opens (TicketRowHelper).
 */
public interface TicketViewHolderCallback {
    void showExternalProductFragment(ExternalProductFragment externalProductFragment);

    void showProductFragment(ProductFragment productFragment);

    void showReceiptFragment(ReceiptFragment receiptFragment);
}
