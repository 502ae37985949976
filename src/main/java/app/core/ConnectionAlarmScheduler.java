/*
 * Tracks a connection stop by stop, using exact wake-up alarms and a private broadcast receiver.
 * accepts binds a section and its listener. For a journey section it arms an alarm for the next
 * stop; otherwise it arms one for the section's arrival. When a NEXT_STOP alarm fires,
 * StopReceiver finds the next stop again, pushes a changed index to the SectionNavigationManager
 * and arms the alarm again, so each firing schedules the one after it. A WALK_END alarm, or a -1
 * stop index, asks the manager for the next section. reset and isEmpty unregister the receiver.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;
import de.talnolor.utils.AndroidCompat;

public final class ConnectionAlarmScheduler implements ConnectionSectionFilter {
    public final AlarmManager alarmManager;
    public final Connection connection;
    public final Context context;
    /**
     * Set by accepts and read by isActive and every scheduling method, so accepts has to run
     * before any of them.
     */
    public ConSection currentSection;
    /**
     * Wherever this is used it is cast to SectionNavigationManager.
     */
    public SectionUpdateListener listener;
    /**
     * Non-null exactly while the receiver is registered with the context; registerReceiver and the
     * three unregistering methods keep this in step.
     */
    public StopReceiver receiver;

    public ConnectionAlarmScheduler(Context context, Connection connection) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.connection = connection;
    }

    /**
     * Request code 0 and the same NEXT_STOP intent give the same PendingIntent on every call, and
     * FLAG_UPDATE_CURRENT keeps reusing it. A new call therefore replaces the stop alarm set
     * before it instead of adding a second one.
     */
    public final void scheduleStopAlarm(int stopIndex) {
        // The alarm fires at that stop's effective time, placed on the connection's departure date.
        MyCalendar effectiveTime = this.connection.getDepartureDate().withTime(ConnectionUtils.getEffectiveTime(this.currentSection.getStops().get(stopIndex), true));
        Intent intent = new Intent("de.talnolor.android.action.NEXT_STOP");
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        long timeInMillis = effectiveTime.getTimeInMillis();
        // The time is wall-clock millis, and the alarm wakes the device.
        AndroidCompat.trySetExactAndAllowWhileIdle(this.alarmManager, AlarmManager.RTC_WAKEUP, timeInMillis, broadcast);
    }

    /**
     * The null check makes repeated calls harmless, so the scheduling methods can call this
     * freely. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    public final void registerReceiver() {
        if (this.receiver == null) {
            this.receiver = new StopReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("de.talnolor.android.action.NEXT_STOP");
            intentFilter.addAction("de.talnolor.android.action.WALK_END");
            ContextCompat.registerReceiver(this.context, this.receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Uses the arrival stop and passes false to getEffectiveTime, where the stop alarm passes
     * true. Request code 1 keeps this PendingIntent separate from the stop alarm, so both can be
     * pending at once.
     */
    public final void scheduleWalkEndAlarm() {
        registerReceiver();
        MyCalendar effectiveTime = this.connection.getDepartureDate().withTime(ConnectionUtils.getEffectiveTime(this.currentSection.getArrivalStop(), false));
        Intent intent = new Intent("de.talnolor.android.action.WALK_END");
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        long timeInMillis = effectiveTime.getTimeInMillis();
        AndroidCompat.trySetExactAndAllowWhileIdle(this.alarmManager, AlarmManager.RTC_WAKEUP, timeInMillis, broadcast);
    }

    /**
     * A -1 index returns false without scheduling; StopReceiver treats the same -1 as a cue to
     * request the next section. The listener is notified only when the index changes. Example:
     * manager at 2 and next stop 3 gives index 3, a notification and an alarm for stop 3. If the
     * next stop is still 2, there is no notification and the alarm for stop 2 is armed again.
     */
    public final boolean updateCurrentStop() {
        registerReceiver();
        int nextStopIndex = NavigationHelper2.findNextStopIndex(this.connection, this.currentSection);
        if (nextStopIndex == -1) {
            return false;
        }
        SectionUpdateListener sectionListener = this.listener;
        if (sectionListener != null) {
            SectionNavigationManager sectionNavigationManager = (SectionNavigationManager) sectionListener;
            if (nextStopIndex != sectionNavigationManager.currentStopIndex) {
                sectionNavigationManager.currentStopIndex = nextStopIndex;
                sectionNavigationManager.notifyStopChanged();
            }
        }
        scheduleStopAlarm(nextStopIndex);
        return true;
    }

    /**
     * Unregisters and clears the receiver when one is present; a second call does nothing.
     */
    @Override
    public final void reset() {
        StopReceiver stopReceiver = this.receiver;
        if (stopReceiver != null) {
            this.context.unregisterReceiver(stopReceiver);
            this.receiver = null;
        }
    }

    /**
     * Arms the alarm that fits the current section's kind. It returns true in both branches and
     * ignores updateCurrentStop's result.
     */
    @Override
    public final boolean isActive() {
        if (this.currentSection.hasJourney()) {
            updateCurrentStop();
            return true;
        }
        scheduleWalkEndAlarm();
        return true;
    }

    /**
     * Drops any old receiver and registers a fresh one before storing the new section and
     * listener. The result is false only for a journey section with no next stop; a section
     * without a journey arms its walk-end alarm and returns true.
     */
    @Override
    public final boolean accepts(ConSection conSection, SectionUpdateListener sectionListener) {
        StopReceiver stopReceiver = this.receiver;
        if (stopReceiver != null) {
            this.context.unregisterReceiver(stopReceiver);
            this.receiver = null;
        }
        registerReceiver();
        this.currentSection = conSection;
        this.listener = sectionListener;
        if (conSection.hasJourney()) {
            return updateCurrentStop();
        }
        scheduleWalkEndAlarm();
        return true;
    }

    /**
     * Unregisters the receiver the same way as reset, and always returns true.
     */
    @Override
    public final boolean isEmpty() {
        StopReceiver stopReceiver = this.receiver;
        if (stopReceiver != null) {
            this.context.unregisterReceiver(stopReceiver);
            this.receiver = null;
        }
        return true;
    }

    /**
     * Runs when an alarm is delivered. Each NEXT_STOP handled while the section has a journey arms
     * the next stop alarm, and that keeps the chain of alarms going.
     */
    public final class StopReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored; this also keeps the equals calls below
            // from running on null.
            if (intent.getAction() == null) {
                return;
            }
            intent.getAction();
            String action = intent.getAction();
            if (!action.equals("de.talnolor.android.action.WALK_END")) {
                if (action.equals("de.talnolor.android.action.NEXT_STOP")) {
                    int nextStopIndex = NavigationHelper2.findNextStopIndex(ConnectionAlarmScheduler.this.connection, ConnectionAlarmScheduler.this.currentSection);
                    if (nextStopIndex == -1) {
                        ((SectionNavigationManager) ConnectionAlarmScheduler.this.listener).requestNextSection();
                    } else {
                        SectionNavigationManager sectionNavigationManager = (SectionNavigationManager) ConnectionAlarmScheduler.this.listener;
                        // Same change-only notification as in updateCurrentStop.
                        if (nextStopIndex != sectionNavigationManager.currentStopIndex) {
                            sectionNavigationManager.currentStopIndex = nextStopIndex;
                            sectionNavigationManager.notifyStopChanged();
                        }
                        // The alarm is armed again only while the current section has a journey.
                        if (ConnectionAlarmScheduler.this.currentSection.hasJourney()) {
                            ConnectionAlarmScheduler.this.scheduleStopAlarm(nextStopIndex);
                        }
                    }
                }
            } else {
                // The walk has ended, so the manager moves on to the next section if a listener is
                // set.
                SectionUpdateListener sectionListener = ConnectionAlarmScheduler.this.listener;
                if (sectionListener != null) {
                    ((SectionNavigationManager) sectionListener).requestNextSection();
                }
            }
        }
    }
}
