/*
 * Shows a stored connection request in the history list as its start and target titles. findViews
 * binds the two text views that setHistoryItem fills, so binding relies on findViews having run.
 * Deleting removes the request itself from the history.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.RequestParams3;
import de.talnolor.android.R;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.utils.ViewUtils;

/**
 * History row for a connection request: its start and target.
 */
public class ConnectionRequestHistoryItemView extends HistoryItemView<RequestParams3> {

	public TextView fromView;
	public TextView toView;

	public ConnectionRequestHistoryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(R.layout.haf_view_connection_request_history_item);
	}

	@Override
	public void findViews() {
		super.findViews();
		fromView = findViewById(R.id.text_history_item_from);
		toView = findViewById(R.id.text_history_item_to);
	}

	/**
	 * The empty body means the base class's setup of the delete button does not run for this row.
	 */
	@Override
	public void setupDeleteButton(ImageButton deleteButton) {
	}

	@Override
	public void onDeleteItem() {
		History.delete(item.getData());
	}

	@Override
	public void setHistoryItem(@NonNull HistoryItem<RequestParams3> historyItem) {
		super.setHistoryItem(historyItem);
		// A missing start or target gives a null title rather than a call on null.
		String from = title(item.getData().getStart());
		String to = title(item.getData().getTarget());
		ViewUtils.setTextAndVisibility(fromView, from);
		ViewUtils.setTextAndVisibility(toView, to);
		// Both titles, joined by a space, form the one description read by accessibility services.
		setContentDescription(from + " " + to);
	}

	private static String title(Location location) {
		// asSmart wraps the plain location to obtain its display title.
		return location != null ? SmartLocationKt.asSmart(location).getTitle() : null;
	}
}
