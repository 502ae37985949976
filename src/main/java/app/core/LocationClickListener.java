package app.core;

import android.view.View;

import de.talnolor.data.history.SmartLocation;

/**
 * Reports the wrapped Location, not the SmartLocation. The holder's click handler is read on each
 * click.
 */
public final class LocationClickListener implements View.OnClickListener {

    public final SmartLocation location;
    public final NearbyLocationAdapter.LocationViewHolder owner;

    public LocationClickListener(NearbyLocationAdapter.LocationViewHolder holder, SmartLocation smartLocation) {
        this.owner = holder;
        this.location = smartLocation;
    }

    @Override
    public final void onClick(View view) {
        owner.clickHandler.onLocationClicked(location.getLocation());
    }
}
