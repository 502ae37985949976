package de.rendavia.mticket;

/**
 * A product the host app names only by the identifier of a shop product preset
 * (TickeosLibrary.showProduct, isProductPurchasable, getValidPurchasesWithSimpleProductData).
 */
public interface TICKeosMobileShopSimpleProductData {
    String getTMSIdentifier();
}
