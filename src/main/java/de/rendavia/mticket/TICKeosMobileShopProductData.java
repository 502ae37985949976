package de.rendavia.mticket;

import java.util.Date;
import java.util.List;

/**
 * A tariff product the host app asks the shop to show or sell (TickeosLibrary.showProduct,
 * isProductPurchasable): its identifiers, price, zones and locations.
 */
public interface TICKeosMobileShopProductData {
    int getTMSQuantity();

    String getTMSProductOwnerIdentifier();

    String getTMSProductIdentifier();

    Date getTMSValidityBegin();

    int getTMSPrice();

    String getTMSCurrency();

    String getTMSTariffLevelIdentifier();

    String getTMSComfortLevelIdentifier();

    String getTMSCustomerTypeIdentifier();

    List<String> getTMSTariffZoneIdentifiers();

    TICKeosMobileShopLocation getTMSStartLocation();

    TICKeosMobileShopLocation getTMSViaLocations();

    TICKeosMobileShopLocation getTMSDestinationLocation();
}
