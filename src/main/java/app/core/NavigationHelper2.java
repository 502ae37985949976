/*
 * Helpers for guided navigation along a Connection: finding the next stop still ahead, composing
 * banner text for the current section, checking arrival, and asking the user to confirm stopping.
 * Times are built by taking the connection's departure date, replacing its time with a stop's
 * time, and comparing the result with now. Banner text is chosen by section type and read from
 * string and plural resources.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.JourneyConSection;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;

public final class NavigationHelper2 {

    /**
     * Returns the index of the first stop whose effective time, placed on the connection's
     * departure date, is after now, or -1 when every stop has passed or the section has no stops.
     */
    public static int findNextStopIndex(@NonNull Connection connection, @NonNull ConSection section) {
        StopSequence stopSequence = section.getStops();
        for (int i = Math.max(0, 0); i < stopSequence.size(); i++) {
            Stop stop = stopSequence.get(i);
            MyCalendar stopDate = connection.getDepartureDate().withTime(ConnectionUtils.getEffectiveTime(stop, false));
            if (stopDate.isAfterNow()) {
                return i;
            }
        }
        return -1;
    }

    public static String getNavigationBannerText(@NonNull Context context, @NonNull Connection connection, int sectionIndex, int stopIndex) {
        ConSection section = connection.getSection(sectionIndex);
        Resources res = context.getResources();
        // The stop name is always the section's arrival stop, whatever the section type.
        String stopName = section.getArrivalStop().getLocation().getName();
        switch (section.getType()) {
            case TRANSFER:
            case DEVIATION:
            case WALK:
                String productName = null;
                // For walk-like sections, a product name is looked up only when a following
                // section exists and is a journey; its icon's long text names the line to change
                // to.
                if (sectionIndex < connection.getSectionCount() - 1 && (connection.getSection(sectionIndex + 1) instanceof JourneyConSection)) {
                    JourneyConSection journeySec = (JourneyConSection) connection.getSection(sectionIndex + 1);
                    productName = journeySec.getJourney().getProduct().getIcon().getLongText();
                }
                // First and last sections, and walks with no product after them, get the walk
                // text; e.g. in a three-section connection, section 1 followed by a journey gets
                // the transfer text.
                if (sectionIndex == 0 || sectionIndex == connection.getSectionCount() - 1 || TextUtils.isEmpty(productName)) {
                    return res.getString(R.string.haf_navigation_banner_notification_walk, stopName);
                }
                return res.getString(R.string.haf_navigation_banner_notification_transfer, productName);
            case PARKRIDE:
            case KISSRIDE:
            case BIKE:
            case CAR:
            case TAXI:
                return res.getString(R.string.haf_navigation_banner_notification_drive, stopName);
            case JOURNEY:
                // Counts the section's stops from stopIndex on, dropping the departure stop itself
                // at index 0; e.g. with 6 stops, index 0 gives 5 and index 2 gives 4.
                int stopsLeft = section.getStops().size() - stopIndex;
                if (stopIndex == 0) {
                    stopsLeft--;
                }
                // stopsLeft picks the plural form and also fills the first format argument; the
                // stop name fills the second.
                return res.getQuantityString(R.plurals.haf_naivgation_banner_notification_journey, stopsLeft, Integer.valueOf(stopsLeft), stopName);
            default:
                return res.getString(R.string.haf_navigation_banner_notification_walk, stopName);
        }
    }

    public static boolean hasArrived(@NonNull Connection connection) {
        // True once the arrival stop's arrival time, placed on the departure date, is now or
        // earlier.
        return connection.getDepartureDate().withTime(connection.getArrivalStop().getArrivalTime()).isBeforeOrEqualNow();
    }

    public static void showStopConfirmDialog(Context context, boolean switchConnection, StopConfirmListener listener) {
        // switchConnection chooses the replace message over the stop message; title and buttons
        // are the same either way. Yes dismisses the dialog and then calls onConfirm, No does the
        // same with onCancel, and closing it any other way calls neither.
        new AlertDialog.Builder(context).setTitle(R.string.haf_navigation_stop_title).setMessage(switchConnection ? R.string.haf_navigation_replace_message : R.string.haf_navigation_stop_message).setPositiveButton(R.string.haf_yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirm();
            }
        }).setNegativeButton(R.string.haf_no, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onCancel();
            }
        }).show();
    }

    public interface StopConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
