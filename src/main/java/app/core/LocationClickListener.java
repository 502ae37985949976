package app.core;

import android.view.View;

import de.talnolor.data.Location;
import de.talnolor.data.history.SmartLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports the wrapped Location, not the SmartLocation. The holder's click handler is read on each
 * click. As the pick callback of the verify screen's list, the picked location is that screen's
 * result, and the screen closes.
 */
public final class LocationClickListener implements View.OnClickListener, Function1<Location, Unit> {

    public final SmartLocation location;
    public final NearbyLocationAdapter.LocationViewHolder owner;
    public final LocationVerifyFragment screen;

    public LocationClickListener(NearbyLocationAdapter.LocationViewHolder holder, SmartLocation smartLocation) {
        this.owner = holder;
        this.location = smartLocation;
        this.screen = null;
    }

    public LocationClickListener(LocationVerifyFragment screen) {
        this.owner = null;
        this.location = null;
        this.screen = screen;
    }

    @Override
    public final Unit invoke(Location picked) {
        screen.sendResult(picked, false);
        // The result is given; leaving the screen must not send a cancel over it.
        screen.setSearchResult(null);
        FragmentNavigation.from(screen).popBackStack();
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        owner.clickHandler.onLocationClicked(location.getLocation());
    }
}
