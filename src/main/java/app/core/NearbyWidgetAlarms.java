package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import de.talnolor.widget.services.NearbyDeparturesWidgetReceiver;
import de.talnolor.widget.utils.RefreshMode;

/**
 * Uses alarms to schedule a refresh of the nearby departures widgets.
 * Refreshes are scheduled on full minutes. A refresh that would fall more than 5 minutes after
 * the stored start time is sent in sleep mode; once the widget sleeps and that time has passed,
 * its alarm is cancelled and its stored state is cleared.
 */
public final class NearbyWidgetAlarms {

    /**
     * Schedules the next full-minute refresh for each widget, or cancels it once the widget sleeps
     * and its sleep time has passed. A null array does nothing.
     */
    public static void scheduleRefresh(Context context, int[] appWidgetIds) {
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                // Get clock in minute precision.
                long clock = (System.currentTimeMillis() / 60_000) * 60_000;
                SharedPreferences prefs = context.getSharedPreferences(
                        "widget.nearbydepartures.prefs." + appWidgetId,
                        Context.MODE_PRIVATE
                );
                // The widget goes to sleep 5 minutes after the start time
                long startTime = prefs.getLong("starttime", clock);
                // For example, a start time of 10:00 gives an end time of 10:05, so a refresh due
                // at 10:06 is sent in sleep mode.
                long endTime = 5 * 60_000 + startTime;
                long nextTime = prefs.getLong("nexttime", clock);
                boolean isSleeping = prefs.getBoolean("issleeping", false);
                // cancelRefresh also clears the prefs, so the next call starts over with the
                // current minute as the new start time.
                if (clock > endTime && isSleeping) {
                    cancelRefresh(context, new int[]{appWidgetId});
                } else if (nextTime <= clock) {
                    // Refresh only if the current time 'passed' previous scheduling.
                    // Next refresh is on the minute after the previous one.
                    long refreshTime = ((nextTime + 60_000) / 60_000) * 60_000;
                    // Catches up if nextTime fell behind. With clock 10:07 and nextTime 10:03,
                    // 10:04 has passed, so the refresh goes to 10:08.
                    if (refreshTime <= clock) {
                        // Round with offset of +1 minute.
                        refreshTime = ((clock + 60_000) / 60_000) * 60_000;
                    }
                    RefreshMode refreshMode;
                    if (refreshTime > endTime) {
                        refreshMode = RefreshMode.SLEEP_MODE;
                    } else {
                        refreshMode = RefreshMode.OFFLINE_REFRESH;
                    }
                    // Replace the pending alarm with the next one.
                    Intent intent = buildRefreshIntent(appWidgetId, context);
                    intent.putExtra(
                            "widget.nearbydepartures.refreshmode",
                            refreshMode == null ? null : refreshMode.toString()
                    );
                    // Every widget uses request code 0. The PendingIntents still stay apart
                    // because buildRefreshIntent gives each widget its own data URI.
                    PendingIntent refreshIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(refreshIntent);
                    // RTC does not wake the device; the alarm is delivered when the device is next
                    // awake.
                    am.set(
                            AlarmManager.RTC,
                            refreshTime,
                            refreshIntent
                    );
                    // Writing startTime back fixes the first call's clock as the start, so later
                    // calls measure the 5 minutes from it.
                    prefs
                            .edit()
                            .putLong("starttime", startTime)
                            .putLong("nexttime", refreshTime)
                            .putBoolean("issleeping", refreshMode == RefreshMode.SLEEP_MODE)
                            .apply();
                }
            }
        }
    }

    /**
     * Cancels each widget's pending alarm and clears all of its stored state. A null array does
     * nothing.
     */
    public static void cancelRefresh(Context context, int[] appWidgetIds) {
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                Intent intent = buildRefreshIntent(appWidgetId, context);
                PendingIntent refreshIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                am.cancel(refreshIntent);
                // Clear pref data for the widget.
                context.getSharedPreferences(
                         "widget.nearbydepartures.prefs." + appWidgetId,
                         Context.MODE_PRIVATE
                ).edit().clear().apply();
            }
        }
    }

    public static Intent buildRefreshIntent(int appWidgetId, Context context) {
        Intent refreshIntent = new Intent(context, NearbyDeparturesWidgetReceiver.class);
        refreshIntent.setAction("widget.nearbydepartures.refresh");
        refreshIntent.putExtra("widget.nearbystations.id", appWidgetId);
        // Intent.filterEquals ignores extras but compares data. Putting the intent's own URI,
        // which carries the widget id, into the data keeps one alarm per widget.
        refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
        return refreshIntent;
    }
}
