/*
 * Shows a saved location in the history list with its title and, when the layout has one, a
 * favourite star. Binding sets the star from the history's favourite state, and toggling it writes
 * straight back to the history. Deleting removes the item's location from the history.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.utils.ViewUtils;

/**
 * History row for a location: its title.
 */
public class LocationHistoryItemView extends HistoryItemView<SmartLocation> {

	public TextView titleView;

	public LocationHistoryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(R.layout.haf_view_location_history_item);
	}

	@Override
	public void findViews() {
		super.findViews();
		titleView = findViewById(R.id.text_history_item_title);
	}

	/**
	 * The empty body means the base class's setup of the delete button does not run for this row.
	 */
	@Override
	public void setupDeleteButton(ImageButton deleteButton) {
	}

	@Override
	public void onDeleteItem() {
		// Deletes by the wrapped Location, not by the SmartLocation the item holds.
		History.delete(item.getData().getLocation());
	}

	@Override
	public void setHistoryItem(@NonNull HistoryItem<SmartLocation> historyItem) {
		super.setHistoryItem(historyItem);
		// favoriteView may be null when the layout has no star. In that case this row shows no
		// favourite state and cannot change it.
		if (favoriteView != null) {
			// the star keeps the location's favourite state in the history
			favoriteView.setFavorite(historyItem.isFavorite());
			// Set on every binding with the item just bound, so a toggle marks the location this
			// row currently shows.
			favoriteView.setFavoriteStatusChangedListener(new FavoriteAndDistanceView.Listener() {
				@Override
				public void onFavoriteStatusChanged(boolean favorite) {
					History.markAsFavorite(historyItem.getData().getLocation(), favorite);
				}
			});
		}
		// The same title serves as the visible text and the accessibility description.
		String title = item.getData().getTitle();
		ViewUtils.setTextAndVisibility(titleView, title);
		setContentDescription(title);
	}
}
