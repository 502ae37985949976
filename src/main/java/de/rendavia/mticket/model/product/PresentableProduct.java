package de.rendavia.mticket.model.product;

import java.util.List;

/**
 * A product that a form shows: its identifier, its name and the layout blocks of its fields.
 */
public interface PresentableProduct {

    ProductIdentifier getProductIdentifier();

    String getTicketName();

    List<BaseLayoutBlock> getLayoutBlocks();
}
