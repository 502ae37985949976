package app.core;

import android.os.Bundle;
import android.view.View;

import de.talnolor.data.Location;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.utils.ParcelUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports the wrapped Location, not the SmartLocation. The holder's click handler is read on each
 * click. As the pick callback of the verify screen's list, the picked location is that screen's
 * result, and the screen closes. On a row of the location search's list, the row's location is
 * picked (through the search's internal result, "locSearchInternal").
 */
public final class LocationClickListener implements View.OnClickListener, Function1<Location, Unit> {

    public final SmartLocation location;
    public final NearbyLocationAdapter.LocationViewHolder owner;
    public final LocationVerifyFragment screen;
    public final LocationItemViewModel item;

    public LocationClickListener(NearbyLocationAdapter.LocationViewHolder holder, SmartLocation smartLocation) {
        this.owner = holder;
        this.location = smartLocation;
        this.screen = null;
        this.item = null;
    }

    public LocationClickListener(LocationVerifyFragment screen) {
        this.owner = null;
        this.location = null;
        this.screen = screen;
        this.item = null;
    }

    public LocationClickListener(int position, LocationSearchAdapter.LocationViewHolder holder, LocationItemViewModel item) {
        this.owner = null;
        this.location = null;
        this.screen = null;
        this.item = item;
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
        if (item != null) {
            Bundle result = new Bundle();
            ParcelUtilsKt.putLocation(result, "LocationSearch.ResultLocation", item.getLocation());
            FragmentResultManager.INSTANCE.deliverResult("locSearchInternal", result);
            return;
        }
        owner.clickHandler.onLocationClick(location.getLocation());
    }
}
