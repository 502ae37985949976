/*
 * An abstract swipeable row that shows one HistoryItem. Subclasses call inflateLayout in their
 * constructor, and it inflates into this view and then calls the overridable findViews.
 * setHistoryItem stores the item, wires the favorite button (except for LocationHistoryItemView),
 * the long-click handler and swipe-to-delete. Swipe is enabled only when the swipe-to-delete
 * setting is on and deleting is allowed.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.utils.ViewUtils;

import app.core.AppSettings;
import app.core.FavoriteClickListener;
import app.core.HistoryItemLongClickListener;
import app.core.HistorySwipeListener;

public abstract class HistoryItemView<T> extends HorizontalSwipeLayout {

	public static final int DEFAULT_FLAG = 0;

	/**
	 * This is null until setHistoryItem runs, and the listeners and subclasses read it from here.
	 */
	public HistoryItem<T> item;
	public FavoriteAndDistanceView favoriteView;
	public boolean deleteAllowed = true;
	public boolean swipeToDeleteEnabled = false;

	public HistoryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The setting is read once per view, so changing it later does not affect views that
		// already exist.
		swipeToDeleteEnabled = AppSettings.settings.getBoolean("HISTORY_SWIPE_TO_DELETE_ENABLED", false);
	}

	public final void inflateLayout(int layoutId) {
		// Inflating with attachToRoot true puts the layout's contents inside this view, so
		// findViewById on this view finds them.
		LayoutInflater.from(getContext()).inflate(layoutId, this, true);
		this.setClickable(true);
		findViews();
	}

	public void findViews() {
		favoriteView = findViewById(R.id.location_compass_favorite);
	}

	public abstract void setupDeleteButton(ImageButton deleteButton);

	public void onDeleteItem() {
	}

	public void setDeleteAllowed(boolean deleteAllowed) {
		this.deleteAllowed = deleteAllowed;
		// When swipe-to-delete is off, this only records the flag and leaves the swipe state as it
		// is.
		if (swipeToDeleteEnabled)
			setSwipeEnabled(deleteAllowed);
	}

	public void setHistoryItem(@NonNull HistoryItem<T> historyItem) {
		this.item = historyItem;
		if (favoriteView != null && !(this instanceof LocationHistoryItemView)) {
			// The favorite button's touch area is extended inside favoriteView by a dimension
			// resource, so it is easier to hit.
			int hitboxExtension = getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
			ViewUtils.extendClickArea(favoriteView.favoriteButton, favoriteView, hitboxExtension);
			favoriteView.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
			favoriteView.setFavorite(item.isFavorite());
		}

		setOnLongClickListener(new HistoryItemLongClickListener(this));
		// If swipe-to-delete is not active, swipe is turned off explicitly, so a rebound view
		// never keeps an earlier enabled state.
		if (swipeToDeleteEnabled && deleteAllowed) {
			setOnSwipeListener(new HistorySwipeListener(this));
			setSwipeEnabled(true);
		} else
			setSwipeEnabled(false);
	}

}
