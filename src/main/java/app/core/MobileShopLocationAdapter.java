/*
 * Presents a TariffLocation through the TICKeosMobileShopLocation interface by forwarding each
 * getter to it. The wrapped location may be null; then every getter that returns an object yields
 * null and getTMSType yields 0.
 */
package app.core;

import android.location.Location;

import de.rendavia.mticket.TICKeosMobileShopLocation;

public final class MobileShopLocationAdapter implements TICKeosMobileShopLocation {
    public MobileShopLocationAdapter(TariffLocation location) {
        this.delegate = location;
    }

    @Override
    public final Location getTMSGeoLocation() {
        TariffLocation location = this.delegate;
        if(location != null) {
            return location.getGeoLocation();
        }

        return null;
    }

    @Override
    public final String getTMSIdentifier() {
        TariffLocation location = this.delegate;
        return location != null ? location.getIdentifier() : null;
    }

    @Override
    public final String getTMSName() {
        TariffLocation location = this.delegate;
        return location != null ? location.getName() : null;
    }

    @Override
    public final String getTMSRegion() {
        TariffLocation location = this.delegate;
        return location != null ? location.getRegion() : null;
    }

    @Override
    public final int getTMSType() {
        TariffLocation location = this.delegate;
        return location == null ? 0 : location.getType();
    }

    /**
     * Final and set only by the constructor, so passing null there leaves the adapter empty for
     * its whole life.
     */
    public final TariffLocation delegate;

}
