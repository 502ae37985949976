/*
 * RecyclerView adapter for nearby locations. updateLocations filters the held locations by product
 * mask, turns each one into a history smart location, and submits the list. ListAdapter then diffs
 * it against the previous list using the location callback. Each bind builds a fresh item view
 * model that uses the current position and the location's click listener.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.ui.view.LocationView;

import java.util.ArrayList;
import java.util.Vector;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NearbyLocationAdapter extends ListAdapter implements LocationSelector {
    // Read on each bind, so a row shows the position current at the time it was last bound.
    public GeoPoint currentPosition;
    public Vector<Location> locations = new Vector<>();
    // For example, with a mask of 0b0101, a location with 0b0100 passes and one with 0b0010 is
    // dropped.
    public int productMask;
    public OnLocationClickListener listener;
    public static final LocationDiffCallback DIFF_CALLBACK = new LocationDiffCallback();

    public NearbyLocationAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public OnLocationClickListener getListener() {
        return listener;
    }

    @UiThread
    public void updateLocations() {
        ArrayList<SmartLocation> smartLocations = new ArrayList<>();
        for (Location loc : locations) {
            // a mask of 0 lets every location through
            if (productMask == 0 || (loc.getProductMask() & productMask) != 0) {
                SmartLocation smartLocation = History.getSmartLocation(loc);
                smartLocations.add(smartLocation);
            }
        }
        // submitList replaces the displayed list; the differ compares it with the previous one to
        // choose which rows to update.
        submitList(smartLocations);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LocationViewHolder holder = (LocationViewHolder) viewHolder;
        SmartLocation loc = (SmartLocation) getItem(position);
        GeoPoint point = currentPosition;
        LocationView locView = holder.locationView;
        // A new view model is built on every bind rather than kept in the holder.
        LocationItemViewModel locModel = new HistoryLocationItem(loc.getLocation(), locView.getContext(), true);
        locModel.setSelectedPoint(point);
        locView.setOnClickListener(new LocationClickListener(holder, loc));
        locView.setViewModel(locModel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LocationView loc = (LocationView) LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_nearby_location_item, parent, false);
        // Each holder gets a click handler built around this adapter.
        return new LocationViewHolder(loc, new CallbackAdapter2(this));
    }

    public static final class LocationViewHolder extends RecyclerView.ViewHolder {
        public final OnLocationClickListener clickHandler;
        public final LocationView locationView;

        public LocationViewHolder(@NonNull LocationView locationView, @NonNull CallbackAdapter2 clickHandler) {
            super(locationView);
            this.locationView = locationView;
            this.clickHandler = clickHandler;
        }
    }

    public interface OnLocationClickListener {
        void onLocationClick(Location loc);
    }
}
