package de.rendavia.mticket.buyticket.product;

/**
 * A receiver the host app registers with the shop (TickeosLibrary.addExternalProductReceiver,
 * TicketEosConnector.addExternalProductReceiver) for products sold outside the shop.
 */
public interface ExternalProductReceiver {
}
