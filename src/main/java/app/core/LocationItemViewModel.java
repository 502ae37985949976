package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.talnolor.app.MainConfig;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;

/**
 * Item of a location list: a location with the texts, icon and favorite state its cell shows. The
 * texts and the icon come from the location's history entry when there is one, so an alias given by
 * the user wins over the plain location.
 */
public class LocationItemViewModel {
    protected final Context context;
    public final MutableLiveData<Location> locationData;
    /** The point distance and direction are measured from; set by the list from the positioning. */
    @Nullable
    private GeoPoint selectedPoint;
    private final MutableLiveData<GeoPoint> geoPointLiveData = new MutableLiveData<>();
    private final LiveData<HistoryItem<SmartLocation>> historyItemData;
    private final LiveData<SmartLocation> smartLocationData;
    private final LiveData<CharSequence> titleData;
    private final LiveData<CharSequence> descriptionData;
    private final LiveData<Drawable> iconData;
    private final LiveData<Boolean> isFavoriteData;
    private final MediatorLiveData<Boolean> canSave = new MediatorLiveData<>();

    public LocationItemViewModel(Context context, Location location) {
        this.context = context;
        locationData = new MutableLiveData<>(location);
        historyItemData = Transformations.switchMap(locationData,
                loc -> History.getLocationHistory().createLiveItem(new SmartLocation(loc.getMainMastOrThis())));
        smartLocationData = Transformations.map(historyItemData,
                item -> item != null && item.getData() != null ? item.getData() : new SmartLocation(getLocation()));
        titleData = Transformations.map(smartLocationData, SmartLocation::getTitle);
        descriptionData = Transformations.map(smartLocationData, SmartLocation::getDescription);
        iconData = Transformations.map(smartLocationData, smart -> smart.getDrawable(context));
        isFavoriteData = Transformations.map(historyItemData, item -> item != null && item.isFavorite());
        // A location can be saved when it is favorable or already in the history.
        canSave.addSource(locationData, loc -> updateCanSave());
        canSave.addSource(historyItemData, item -> updateCanSave());
    }

    private void updateCanSave() {
        Location location = locationData.getValue();
        canSave.setValue((location != null && location.isFavorable()) || historyItemData.getValue() != null);
    }

    public Context getContext() {
        return context;
    }

    public Location getLocation() {
        return locationData.getValue();
    }

    /** The location distances are measured to. */
    public Location getReference() {
        return getLocation();
    }

    @Nullable
    public GeoPoint getSelectedPoint() {
        return selectedPoint;
    }

    /** Sets the point distance and direction are measured from, and posts it to observers. */
    public void setSelectedPoint(@Nullable GeoPoint point) {
        geoPointLiveData.postValue(point);
        selectedPoint = point;
    }

    public MutableLiveData<GeoPoint> getGeoPointLiveData() {
        return geoPointLiveData;
    }

    public LiveData<SmartLocation> getSmartLocationData() {
        return smartLocationData;
    }

    public LiveData<CharSequence> getTitleData() {
        return titleData;
    }

    public LiveData<CharSequence> getDescriptionData() {
        return descriptionData;
    }

    /** Whether the cell shows the description (TitleObserver); every item does. */
    public boolean isDescriptionEnabled() {
        return true;
    }

    /** Whether the item can be saved to the favorites; see {@link #getCanSave()}. */
    public LiveData<Boolean> getCanSaveData() {
        return canSave;
    }

    public LiveData<Drawable> getIconData() {
        return iconData;
    }

    public LiveData<Boolean> getIsFavoriteData() {
        return isFavoriteData;
    }

    /** True if the location is favorable or has a history entry. */
    public LiveData<Boolean> getCanSave() {
        return canSave;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public int getMaxLines() {
        return 2;
    }

    /**
     * True when the cell hides distance and direction: they are switched off, or the location
     * permission is missing.
     */
    public boolean showsDirection() {
        return !MainConfig.instance.getBoolean("LOCATION_DIRECTION_SHOW", false)
                || !new LocationPermissionChecker(context).areAllPermissionsGranted();
    }

    public boolean hasExtraInfo() {
        return true;
    }

    public boolean isLocationItem() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isHistoryItem() {
        return false;
    }

    public boolean isRemovable() {
        return false;
    }

    public boolean isMovable() {
        return false;
    }
}
