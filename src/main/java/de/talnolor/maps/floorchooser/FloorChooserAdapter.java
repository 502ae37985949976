/*
 * Recycler adapter that lists floors as checkable text rows in a bottom sheet. The owner replaces
 * views and selectedView. Each bound row shows the floor name and is checked when its unique id
 * matches the selection. It also gets a FloorClickListener that carries the listener and that
 * row's DataView.
 */
package de.talnolor.maps.floorchooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.DataView;

import app.core.FloorClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FloorChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@Nullable
	public final FloorAdapterListener listener;

	@NonNull
	public List<DataView> views;

	@Nullable
	public DataView selectedView;

	public FloorChooserAdapter(@Nullable FloorAdapterListener listener) {
		this.views = new ArrayList<>();
		this.listener = listener;
	}

	@Override
	public final int getItemCount() {
		return this.views.size();
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		DataView view = this.views.get(position);
		// The cast relies on onCreateViewHolder producing only FloorEntryViewHolder.
		FloorEntryViewHolder entryHolder = (FloorEntryViewHolder) holder;

		// Compares unique ids rather than object identity, so a new DataView for the same floor
		// still shows as checked. A null selection checks no row.
		boolean isSelected = this.selectedView != null && view.getUniqueId().equals(this.selectedView.getUniqueId());
		CheckedTextView checkedText = entryHolder.checkedText;
		checkedText.setText(view.getName());
		checkedText.setChecked(isSelected);
		checkedText.setOnClickListener(new FloorClickListener(this.listener, view));
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because the RecyclerView attaches item views itself.
		View view = inflater.inflate(R.layout.haf_view_floor_chooser_bottom_sheet_entry, parent, false);

		CheckedTextView textView = view.findViewById(R.id.text_map_floor_chooser_entry);

		return new FloorEntryViewHolder(textView);
	}

	public interface FloorAdapterListener {
	}

	public static final class FloorEntryViewHolder extends RecyclerView.ViewHolder {

		public final CheckedTextView checkedText;

		public FloorEntryViewHolder(@NonNull CheckedTextView itemView) {
			super(itemView);
			this.checkedText = itemView;
		}
	}

}
