package de.rendavia.mticket;

import android.location.Location;

/** A location the host app hands to the shop (a product's start, via or destination, a picked station). */
public interface TICKeosMobileShopLocation {
    Location getTMSGeoLocation();

    String getTMSIdentifier();

    String getTMSName();

    String getTMSRegion();

    int getTMSType();
}
