package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * History row for a favorite connection request that starts nearby; shown like any request row,
 * but it is not deleted from here.
 */
public class NearbyFavoriteItemView extends ConnectionRequestHistoryItemView {

	public NearbyFavoriteItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDeleteAllowed(false);
	}
}
