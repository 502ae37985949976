package de.rendavia.mticket;

/**
 * The product data of a valid purchase (TickeosLibrary.getValidPurchasesWithPurchaseProductData).
 */
public interface TICKeosMobileShopPurchaseWithProductData extends TICKeosMobileShopProductData {
}
