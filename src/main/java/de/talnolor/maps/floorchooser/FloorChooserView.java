/*
 * RecyclerView that shows the compact floor chooser. It creates a FloorChooserEntryAdapter whose
 * row height is the normal minimum height and whose entry and "more" listeners point back to this
 * view. Rows are laid out by a reversed linear layout manager. Once setup supplies a view model
 * and lifecycle owner, the view observes the floor list and the selected floor. Height changes are
 * posted as a SizeChangedRunnable carrying the new height, so that work runs after the current
 * layout pass.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.DataView;

import app.core.ChooserEntryListener;
import app.core.ChooserMoreListener;
import app.core.FloorChooserViewModel;
import app.core.FloorLinearLayoutManager;
import app.core.ItemsObserver;
import app.core.SelectionObserver;
import app.core.SizeChangedRunnable;

import java.util.ArrayList;

public class FloorChooserView extends RecyclerView {

	public final ArrayList<DataView> items = new ArrayList<>();
	public final ArrayList<FloorChooserListener> listeners = new ArrayList<>();

	public FloorChooserViewModel viewModel;
	public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
	public LifecycleOwner owner;
	public FloorChooserEntryAdapter adapter;

	public FloorChooserView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		adapter = new FloorChooserEntryAdapter(
			getContext().getResources().getDimensionPixelSize(R.dimen.haf_minheight_normal),
			new ChooserEntryListener(this), new ChooserMoreListener(this));
		setAdapter(adapter);

		LinearLayoutManager layoutManager = new FloorLinearLayoutManager(getContext());
		// Reverse layout puts adapter position 0, the "more" row when present, at the bottom, and
		// the floors stack upward from there.
		layoutManager.setReverseLayout(true);
		setLayoutManager(layoutManager);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only height changes are forwarded, because the number of visible rows depends on height
		// alone.
		if (h != oldh) {
			post(new SizeChangedRunnable(this, h, 1));
		}
	}

	public void setup(@NonNull FloorChooserViewModel viewModel, @NonNull LifecycleOwner owner) {
		this.viewModel = viewModel;
		this.owner = owner;

		// Without a view model or an owner, the fields are stored but nothing is observed.
		if (viewModel != null && owner != null) {
			viewModel.floors.observe(owner, new ItemsObserver(this));
			this.viewModel.selectedFloor.observe(this.owner, new SelectionObserver(this, 2));
		}
	}

	public interface FloorChooserListener {
		/**
		 * The floor may be null, so implementations must handle a missing selection.
		 */
		void onFloorSelected(@Nullable DataView dataView);
	}

}
