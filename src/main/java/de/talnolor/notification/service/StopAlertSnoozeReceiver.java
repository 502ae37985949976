/*
 * Snoozes an alert: removes its notification, then schedules the same broadcast to
 * ConnectionAlertNotificationReceiver to fire again four minutes later, and shows a toast naming
 * the delay. The re-sent intent carries all extras of the incoming one, so the alert is routed and
 * shown the same way again.
 */
package de.talnolor.notification.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;
import de.talnolor.data.MyCalendar;
import de.talnolor.utils.UiUtils;

/**
 * Handles snoozing an alert notification
 */
public class StopAlertSnoozeReceiver extends BroadcastReceiver
{
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getExtras() must not be null here; a missing ID extra reads as 0.
        notificationManager.cancel(intent.getExtras().getInt("de.talnolor.android.notification.extra.ID"));

        Intent notificationIntent = new Intent(context, ConnectionAlertNotificationReceiver.class);
        // Copying all extras keeps the alert type, so the repeated alarm reaches the same handler.
        notificationIntent.setAction(intent.getAction()).putExtras(intent);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later snooze with the same action reuses
        // this PendingIntent with fresh extras. AlarmManager.set then replaces the earlier pending
        // alarm rather than adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // trigger notification again after a few minutes
        int time = 4;
        // 4 * 60 * 1000 = 240000 ms after the time read from a new MyCalendar. RTC_WAKEUP uses
        // wall-clock time and wakes the device.
        am.set(AlarmManager.RTC_WAKEUP, new MyCalendar().getTimeInMillis() + (time * 60 * 1000), pi);
        UiUtils.showToast(context, context.getString(R.string.haf_notification_snooze_for, String
                .valueOf(time)));
    }
}
