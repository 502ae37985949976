/*
 * Adapter for the compact floor chooser. When there are more floors than fit, it shows a window of
 * floors around the selected one and adds a "more" row at position 0. entries holds all floors and
 * visibleEntries holds the window being bound. updateVisibleEntries must run after entries,
 * selectedEntry or totalHeight change, because getItemCount reads entries directly while binding
 * reads visibleEntries.
 */
package de.talnolor.maps.floorchooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.DataView;

import app.core.ChooserEntryListener;
import app.core.ChooserMoreListener;
import app.core.EntryClickListener;
import app.core.MoreClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FloorChooserEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@Nullable
	public final MoreListener moreListener;
	@Nullable
	public final EntryListener listener;
	@NonNull
	public final ArrayList<DataView> visibleEntries = new ArrayList<>();
	// Stores the complete list of entries
	@NonNull
	public List<DataView> entries = new ArrayList<>();
	@Nullable
	public DataView selectedEntry;
	/**
	 * Upper bound on rows, read from MainConfig with a default of 4.
	 */
	public final int maxEntryCount = MainConfig.instance.getInt("FLOOR_CHOOSER_MAX_ENTRY_COUNT", 4);
	/**
	 * Available pixel height; while it is not positive, the visible count falls back to
	 * maxEntryCount.
	 */
	public int totalHeight;
	public final int entryHeight;

	public FloorChooserEntryAdapter(int entryHeight, @Nullable ChooserEntryListener listener, @Nullable ChooserMoreListener moreListener) {
		this.listener = listener;
		this.moreListener = moreListener;
		this.entryHeight = entryHeight;
	}

	/**
	 * Number of rows that fit, capped at maxEntryCount. For example, with entryHeight 48 and
	 * maxEntryCount 4, a height of 150 gives 3 rows, a height of 500 gives 10 capped to 4, and a
	 * height of 0 gives 4.
	 */
	public final int getVisibleCount() {
		if (totalHeight > 0) {
			int possibleCount = totalHeight / entryHeight;
			if (possibleCount <= maxEntryCount) {
				return possibleCount;
			}
		}
		return maxEntryCount;
	}

	/**
	 * Rebuilds visibleEntries and notifies the whole list. If everything fits, all entries are
	 * shown. Otherwise the window is centred on the selected entry, or it falls back to the first
	 * entries when there is no selection or it is not in the list.
	 */
	public final void updateVisibleEntries() {
		visibleEntries.clear();

		// If we have less entries than we can display, we display them all
		if (entries.size() <= getVisibleCount()) {
			// The min equals entries.size() here, so every entry is copied.
			for (int i = 0; i < Math.min(entries.size(), getVisibleCount()); i++) {
				visibleEntries.add(entries.get(i));
			}
			notifyDataSetChanged();
		} else {
			// Check if we know which entry are selected
			if (selectedEntry != null) {
				// Get the index of the selected entry
				int index = -1;
				for (int i = 0; i < entries.size(); i++) {
					if (selectedEntry.getUniqueId().equals(entries.get(i).getUniqueId())) {
						index = i;
						break;
					}
				}
				// One slot is taken by the "more" entry
				int displayCount = getVisibleCount() - 1;
				// Do we have any entry which is selected, fill the view centered at the index
				if (index != -1) {
					int offsetUp = 0;
					int offsetDown = 0;
					boolean limitReachedUpwards = false;
					boolean limitReachedDownwards = false;
					// One of the displayCount slots goes to the selected entry itself.
					int remainingSpace = displayCount - 1;

					// The selected entry is always displayed, the remaining space is filled around it
					while (remainingSpace > 0) {
						// The window grows downward first while both sides are even, then
						// alternates. Once one side reaches a list end, every later step goes to
						// the other side. Example: 10 entries, selected index 4 and 3 slots give
						// offsetDown 1 and offsetUp 1, so start is 3. With the selected index at
						// 9, offsetUp becomes 2, so entries 7, 8 and 9 are shown.
						if (offsetDown <= offsetUp && !limitReachedDownwards || limitReachedUpwards) {
							if (index + offsetDown + 1 >= entries.size()) {
								limitReachedDownwards = true;
							} else {
								offsetDown++;
								remainingSpace--;
							}
						} else {
							if (index - offsetUp <= 0) {
								limitReachedUpwards = true;
							} else {
								offsetUp++;
								remainingSpace--;
							}
						}
						if (limitReachedDownwards && limitReachedUpwards) {
							break;
						}
					}
					// Position of the first visible item
					int start = index - offsetUp;
					// entries.size() is larger than the visible count here, so the loop runs
					// displayCount times starting at start.
					for (int i = 0; i < Math.min(displayCount, entries.size()); i++) {
						visibleEntries.add(entries.get(start + i));
					}
					notifyDataSetChanged();
				} else {
					fillWithFirstEntries();
				}
			} else {
				fillWithFirstEntries();
			}
		}
	}

	/**
	 * Called only when entries outnumber the visible count, so indices 0 to visible-2 exist. The
	 * last slot is left for the "more" row.
	 */
	public final void fillWithFirstEntries() {
		// We display the first n - 1 entries
		for (int i = 0; i < getVisibleCount() - 1; i++) {
			visibleEntries.add(entries.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		// When entries overflow, this count is visibleEntries.size() plus one for the "more" row.
		return Math.min(this.entries.size(), getVisibleCount());
	}

	@Override
	public final int getItemViewType(int position) {
		// Position 0 is the "more" row (type 1) only when entries overflow; every other row is
		// type 0.
		if (this.entries.size() > getVisibleCount()) {
			if (position == 0) {
				return 1;
			}
		}

		return 0;
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MoreEntryViewHolder) {
			((MoreEntryViewHolder) holder).moreText.setOnClickListener(new MoreClickListener(this.moreListener, 1));
		} else if (holder instanceof CheckedEntryViewHolder) {
			// A size mismatch means the "more" row occupies position 0, so positions shift down by
			// one. For example, with 4 slots, positions 1 to 3 map to visibleEntries 0 to 2.
			DataView view = this.visibleEntries.get(this.visibleEntries.size() != getItemCount() ? position - 1 : position);

			boolean isSelected = this.selectedEntry != null && view.getUniqueId().equals(this.selectedEntry.getUniqueId());
			CheckedTextView checkedText = ((CheckedEntryViewHolder) holder).checkedText;
			checkedText.setText(view.getName());
			checkedText.setChecked(isSelected);
			checkedText.setOnClickListener(new EntryClickListener(this.listener, view));
		}
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// View types match getItemViewType: 0 is a checkable floor row and 1 is the "more" row.
		switch (viewType) {
			case 0:
				View checkedView = inflater.inflate(R.layout.haf_view_floor_chooser_entry, parent, false);
				CheckedTextView checkedTextView = checkedView.findViewById(R.id.text_map_floor_chooser_entry);
				return new CheckedEntryViewHolder(checkedTextView);
			case 1:
				View moreView = inflater.inflate(R.layout.haf_view_floor_chooser_more_entry, parent, false);
				TextView textView = moreView.findViewById(R.id.text_map_floor_chooser_entry);
				return new MoreEntryViewHolder(textView);
			default:
				throw new RuntimeException("Can't create ViewHolder for unknown view type.");
		}
	}

	public static final class CheckedEntryViewHolder extends RecyclerView.ViewHolder {

		public final CheckedTextView checkedText;

		public CheckedEntryViewHolder(@NonNull CheckedTextView itemView) {
			super(itemView);
			this.checkedText = itemView;
		}
	}

	public static final class MoreEntryViewHolder extends RecyclerView.ViewHolder {

		public static final int $stable;

		public final TextView moreText;

		static {
			$stable = 0;
		}

		public MoreEntryViewHolder(@NonNull TextView itemView) {
			super(itemView);

			this.moreText = itemView;
		}
	}

	public interface EntryListener {
	}

	public interface MoreListener {
	}

}
