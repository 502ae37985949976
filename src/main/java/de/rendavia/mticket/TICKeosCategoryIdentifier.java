package de.rendavia.mticket;

/** A product category as the host app names it (TickeosLibrary.getProductCategories). */
public interface TICKeosCategoryIdentifier {
    String getType();

    String getIdentifier();
}
