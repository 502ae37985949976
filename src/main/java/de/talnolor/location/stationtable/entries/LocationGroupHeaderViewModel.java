/*
 * Supplies the name, bold style and distance data for a location group header to data binding by
 * forwarding each getter to a private LocationViewModel subclass. Position updates go through
 * setCurrentPosition, which updates the delegate first and then notifies bindable properties so
 * bound views reread them.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.viewmodel.LocationViewModel;

@KeepViewModel
public class LocationGroupHeaderViewModel extends BaseObservable {
    /**
     * Built once in the constructor and read by every getter, so the header and the delegate share
     * one position.
     */
    @NonNull
    private final LocationViewModel delegate;

    public LocationGroupHeaderViewModel(@NonNull Context context, @NonNull Location location,
                                        @Nullable GeoPoint currentPosition) {
        this.delegate = new LocationHeaderModel(context, location, currentPosition);
    }

    public void setCurrentPosition(@Nullable GeoPoint currentPosition) {
        delegate.setCurrentPosition(currentPosition);
        // generated data binding property ids
        notifyPropertyChanged(87);
        // Both notifications follow the delegate update, so a view that rereads a property sees
        // the new position.
        notifyPropertyChanged(86);
    }

    public CharSequence getLocationName() {
        return delegate.getLocationName();
    }

    public Typeface getTextStyle() {
        return delegate.getTextStyle();
    }

    @Bindable
    public boolean isHideDistanceView() {
        return delegate.isHideDistanceView();
    }

    @Bindable
    @Nullable
    public GeoPoint getCurrentLocation() {
        return delegate.getCurrentLocation();
    }

    public Location getLocation() {
        return delegate.getLocation();
    }

    /**
     * Fills the superclass fields directly instead of through a superclass constructor, and fixes
     * the header look: no icon, the bold default typeface, and the distance view hidden whenever
     * no current position is known. For example, it is hidden right after construction with a null
     * position.
     */
    private static class LocationHeaderModel extends LocationViewModel {
        public LocationHeaderModel(@NonNull Context context, @NonNull Location location,
                                   @Nullable GeoPoint currentPosition) {
            this.context = context;
            this.location = location;
            this.currentPosition = currentPosition;
        }

        @Override
        public Drawable getIcon() {
            return null;
        }

        @Override
        public Typeface getTextStyle() {
            return Typeface.DEFAULT_BOLD;
        }

        @Override
        public boolean isHideDistanceView() {
            return currentPosition == null;
        }
    }
}
