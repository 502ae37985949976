/*
 * Describes a purchasable tariff product: which ticketing library it needs, its owner, comfort,
 * tariff and customer-type identifiers, zones, route locations, price and currency, flat-fare
 * flag, validity start, quantity and a reconstruction key.
 */
package de.talnolor.data;

import app.core.TariffLocation;

import java.util.Date;
import java.util.List;

public interface TariffProductData {

    TalnolorDataTypes.TicketingLibraryType requiredLibrary();

    String getProductOwnerIdentifier();

    String getComfortLevelIdentifier();

    String getTariffLevelIdentifier();

    String getCustomerTypeIdentifier();

    List<String> getTariffZoneIdentifiers();

    String getProductIdentifier();

    String getService();

    String getPath();

    String getCurrency();

    int getPrice();

    TariffLocation getDestinationLocation();

    TariffLocation getStartLocation();

    TariffLocation getViaLocation();

    boolean isFlatFare();

    String getReconstructionKey();

    Date getValidityBegin();

    int getQuantity();

}
