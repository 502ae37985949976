/*
 * Builds a calendar insert request from the action's connection, or else from its location, and
 * hands it to an activity that handles calendar inserts. perform picks the source and derives
 * times and place text, and insertCalendarEvent builds the Intent and shows a toast when no
 * activity can take it. A connection wins over a location when both are set.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Connection;
import de.talnolor.data.Location;
import de.talnolor.data.MyCalendar;
import de.talnolor.utils.IntentUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.UiUtils;

import unnamed.IdFormatter;

/**
 * Exports a connection or a location as a calendar event.
 */
public final class AddToCalendarAction extends ActionBase{

	protected AddToCalendarAction(){
		super(null);
	}

	/**
	 * Times are epoch milliseconds; a value of zero or less leaves that extra out, so the calendar
	 * app uses its own default.
	 */
	public static void insertCalendarEvent(Context context, long start, long end, @NonNull String title, @NonNull String description, @NonNull String location){
		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setData(Events.CONTENT_URI);
		intent
			.putExtra(Events.TITLE, title)
			.putExtra(Events.DESCRIPTION, description)
			.putExtra(Events.EVENT_LOCATION, location);
		if(start>0){
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
		}
		if(end>0){
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
		}

		if(!IntentUtils.startActivityIfAvailable(context, intent)){
			UiUtils.showToast(context, context.getString(R.string.haf_export_failed), Toast.LENGTH_LONG);
		}
	}

	@Override
    public final ActionType getType(){
        return ActionType.CALENDAR;
    }

	@Override
	public final void perform(@NonNull Context context){
		Connection connection = this.connection;
		if(connection!=null){
			//Export connection
			String title = this.title;
			String description = this.description;
			// Start joins the departure date with the departure stop's departure time.
			long start = connection.getDepartureDate().withTime(connection.getDepartureStop().getDepartureTime()).getTimeInMillis();
			// End adds the trip duration in minutes times 60000 ms; e.g. 95 minutes gives start +
			// 5,700,000.
			long end = start + ConnectionUtils.toMinutes(connection.getDuration()) * 60000L;
			String location = connection.getDepartureStop().getLocation().getName();

			// The platform is appended only when this config flag is set and the formatted
			// platform is non-empty, giving "name, platform".
			if(MainConfig.instance.getBoolean("CALENDAR_EXPORT_DEP_LOCATION_WITH_PLATFORM", false)){
				String platform = StringUtils.formatPlatform(context, connection.getDepartureStop().getDeparturePlatform(), R.string.haf_descr_platform);
				if(!TextUtils.isEmpty(platform)) location = IdFormatter.concat(location, ", ", platform);
			}
			insertCalendarEvent(context, start, end, title, description, location);
		}else if(this.location!=null){
			//Export location with optional time
			MyCalendar myCalendar = this.calendar;
			// Location exports never get an end time, and they get no start time without a
			// calendar value.
			insertCalendarEvent(context, myCalendar != null ? myCalendar.getTimeInMillis() : 0, 0, this.title, this.description, this.location.getName());
		}
	}
}
