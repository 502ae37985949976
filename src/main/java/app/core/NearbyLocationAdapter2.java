/*
 * Lays out nearby locations in rows of three, one RecyclerView item per row, each row a vertical
 * LinearLayout filled with LocationViews at bind time. setLocations replaces the data and reserves
 * a null view-model slot per location; binding creates the view model and stores it in that slot.
 * setCurrentPosition then pushes a new position to every view model bound so far, so bound entries
 * follow position changes without a rebind.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.home.view.HomeModuleNearbyPoiView;
import de.talnolor.ui.view.LocationView;

import java.util.ArrayList;
import java.util.List;

public final class NearbyLocationAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public GeoPoint currentPosition;
    public View.OnClickListener onClickListener;
    /**
     * Parallel to locations: the entry at index n is the view model last bound for location n, or
     * null before its row is bound.
     */
    public final ArrayList locations = new ArrayList();
    public final ArrayList viewModels = new ArrayList();

    public final void setCurrentPosition(GeoPoint geoPoint) {
        this.currentPosition = geoPoint;
        // Null slots belong to rows not yet bound; those pick up the position when they are bound.
        for (LocationViewModel viewModel : (ArrayList<LocationViewModel>) this.viewModels) {
            if (viewModel != null) {
                viewModel.updatePosition(geoPoint);
            }
        }
    }

    /** The device position under the name the nearby POI module sets it by. */
    public final void setLocation(GeoPoint geoPoint) {
        setCurrentPosition(geoPoint);
    }

    /** The locations under the name the nearby POI module sets them by. */
    public final void setData(List list, HomeModuleNearbyPoiView.LocationClickListener clickListener) {
        setLocations(list, clickListener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setLocations(List list, HomeModuleNearbyPoiView.LocationClickListener clickListener) {
        // Both lists are cleared and refilled together so their sizes stay equal, which
        // viewModels.set in onBindViewHolder relies on.
        this.locations.clear();
        ArrayList arrayList = this.viewModels;
        arrayList.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                this.locations.add((Location) list.get(i));
                arrayList.add(null);
            }
        }
        // LocationClickListener is assignable to View.OnClickListener; every bound view gets this
        // same instance.
        this.onClickListener = clickListener;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Rounds up to whole rows: 7 locations give (7 + 2) / 3 = 3 rows, the last holding one
        // entry.
        return ((this.locations.size() + 3) - 1) / 3;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder rowHolder = (RowHolder) viewHolder;
        LinearLayout linearLayout = rowHolder.layout;
        // Recycled rows may still hold views from an earlier position, so they are emptied first.
        linearLayout.removeAllViews();
        int index = position * 3;
        int lastIndex = index + 3 - 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Row 2 covers indices 6 to 8; with 7 locations only index 6 exists, so one view is added,
        // and since 6 is below lastIndex 8 it shows a separator.
        for (; index <= lastIndex; index++) {
            if (index < NearbyLocationAdapter2.this.locations.size()) {
                LocationView locationView = (LocationView) rowHolder.inflater.inflate(R.layout.haf_view_location, linearLayout, false);
                NearbyLocationViewModel viewModel = new NearbyLocationViewModel(linearLayout.getContext(), (Location) NearbyLocationAdapter2.this.locations.get(index));
                // Uses the adapter's current position at bind time.
                // Later changes arrive through setCurrentPosition.
                viewModel.updatePosition(NearbyLocationAdapter2.this.currentPosition);
                // every entry except the last one in a row gets a separator
                viewModel.showSeparator = index < lastIndex;
                locationView.setViewModel(viewModel);
                locationView.setOnClickListener(NearbyLocationAdapter2.this.onClickListener);
                locationView.setTag(NearbyLocationAdapter2.this.locations.get(index));
                // Replaces the view model from any earlier bind of this index, so later position
                // updates reach the current one.
                NearbyLocationAdapter2.this.viewModels.set(index, viewModel);
                linearLayout.addView(locationView, layoutParams);
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The row keeps the position current at creation; later updates are not copied into
        // existing rows.
        return new RowHolder(linearLayout, this.currentPosition);
    }

    public final class RowHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layout;
        public final GeoPoint position;
        public final LayoutInflater inflater;

        public RowHolder(@NonNull LinearLayout linearLayout, GeoPoint geoPoint) {
            super(linearLayout);
            this.layout = linearLayout;
            this.position = geoPoint;
            this.inflater = LayoutInflater.from(linearLayout.getContext());
        }
    }
}
