/*
 * A history row for a saved connection. The constructor inflates its layout, and that calls
 * findViews, so all text views are looked up before any item is set. setHistoryItem first lets the
 * base class store the item and wire the shared listeners. It then fills each text view that
 * exists in the layout and builds one content description from the same texts. Deleting a row
 * reports a tracking event and removes the connection from History.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

public class ConnectionHistoryItemView extends de.talnolor.ui.history.view.HistoryItemView<Connection> {


	public TextView timeView;
	public TextView fromTimeView;
	public TextView fromView;
	public TextView toTimeView;
	public TextView toView;

	public ConnectionHistoryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// inflateLayout calls the overridden findViews, so the five text fields and favoriteView
		// are set when the constructor returns.
		inflateLayout(R.layout.haf_view_connection_history_item);
	}

	@Override
	public final void findViews() {
		// The base lookup sets favoriteView, which HistoryItemView.setHistoryItem needs.
		super.findViews();
		fromTimeView = findViewById(R.id.text_history_item_from_time);
		fromView = findViewById(R.id.text_history_item_from);
		toTimeView = findViewById(R.id.text_history_item_to_time);
		toView = findViewById(R.id.text_history_item_to);
		timeView = findViewById(R.id.text_history_item_time);
	}

	@Override
	public final void setupDeleteButton(ImageButton deleteButton) {

	}

	@Override
	public final void onDeleteItem() {
		Webbug.trackEvent("mytrips-deleted");
		// This uses the item stored by setHistoryItem, so it only works after an item has been
		// bound.
		History.delete(item.getData(), false);

	}

	@Override
	public void setHistoryItem(@NonNull HistoryItem<Connection> connectionHistoryItem) {
		// The base call stores the item first, so item.getData() below refers to the new
		// connection.
		super.setHistoryItem(connectionHistoryItem);
		Connection journey = item.getData();

		// The parts are appended in view order: date, departure time, origin, arrival time,
		// destination. Each is followed by a space, and a view missing from the layout also leaves
		// its text out of the description.
		StringBuilder contentDescription = new StringBuilder();
		if (timeView != null) {
			String date = StringUtils.getNiceDate(timeView.getContext(), journey.getDepartureDate());
			ViewUtils.setTextAndVisibility(timeView, date);
			contentDescription.append(date).append(" ");
		}

		if (fromTimeView != null) {
			String fromTime = StringUtils.getStopTime(getContext(), journey.getDepartureStop().getDepartureTime(), true);
			ViewUtils.setTextAndVisibility(fromTimeView, fromTime);
			contentDescription.append(fromTime).append(" ");
		}

		if (fromView != null) {
			String from = SmartLocationKt.asSmart(journey.getDepartureStop().getLocation()).getTitle();
			ViewUtils.setTextAndVisibility(fromView, from);
			contentDescription.append(from).append(" ");
		}

		if (toTimeView != null) {
			    String toTime = StringUtils.getStopTime(getContext(), journey.getArrivalStop().getArrivalTime(), true);
				ViewUtils.setTextAndVisibility(toTimeView, toTime);
			    contentDescription.append(toTime).append(" ");
		}

		if (toView != null) {
			String to = SmartLocationKt.asSmart(journey.getArrivalStop().getLocation()).getTitle();
			ViewUtils.setTextAndVisibility(toView, to);
			contentDescription.append(to).append(" ");
		}

		// Duration and transfer count are spoken even though no view shows them; each comes after
		// its label string and a space.
		CharSequence duration = StringUtils.formatDurationPdb(getContext(), journey.getDuration(), StringUtils.DurationFormatType.LONG);
		contentDescription.append(getContext().getString(R.string.haf_descr_connection_duration)).append(" ").append(duration).append(" ");

		contentDescription.append(getContext().getString(R.string.haf_descr_connection_number_transfer)).append(" ").append(journey.getTransferCount());

		setContentDescription(contentDescription.toString());
	}
}
