/*
 * Vertical layout for the bottom sheet that lists every floor. The constructor inflates the sheet
 * layout and gives the list indented dividers. setup must be called afterwards to attach a new
 * FloorChooserAdapter. With a view model present, setup also observes its floor list and selected
 * floor for the owner's lifecycle.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;

import app.core.DispatchingObserver2;
import app.core.FloorChooserViewModel;
import app.core.IndentDividerDecoration;
import app.core.MultiObserver;

public class FloorChooserBottomSheetContent extends LinearLayout {

    public RecyclerView list;
    public FloorChooserAdapter adapter;
    public FloorChooserViewModel viewModel;

    public FloorChooserBottomSheetContent(@NonNull Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        // Inflate the chooser view
        inflate(getContext(), R.layout.haf_view_floor_chooser_bottom_sheet, this);

        list = findViewById(R.id.view_map_floor_chooser_bottom_sheet_content);
        list.addItemDecoration(new IndentDividerDecoration(getContext()));
    }

    public void setup(@NonNull FloorChooserViewModel viewModel, @NonNull LifecycleOwner owner, @Nullable FloorChooserAdapter.FloorAdapterListener listener) {
        this.viewModel = viewModel;
        // A new adapter is created on every setup call, replacing the one shown before.
        adapter = new FloorChooserAdapter(listener);
        list.setAdapter(adapter);

        // The adapter is attached even without a view model; only the observation is skipped.
        if (this.viewModel != null) {
            this.viewModel.floors.observe(owner, new MultiObserver(this, 1));
            this.viewModel.selectedFloor.observe(owner, new DispatchingObserver2(this, 1));
        }
    }

}
