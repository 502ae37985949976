/*
 * Guides navigation along a connection one section at a time. A section qualifies only if its
 * duration is non-zero and its time lies ahead. One of four strategies is picked for it by kind,
 * and if that strategy accepts it, an exact alarm is armed to move on to the following section.
 * startPeriodicUpdates begins this and also arms a trip-start alarm and a repeating update alarm,
 * each paired with a registered receiver; stopNavigation cancels and unregisters all of them.
 * sectionIndex, lastSectionIndex and currentStrategy are shared by the receivers,
 * requestNextSection and the synchronized advanceToNextSection.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;
import de.talnolor.utils.AndroidCompat;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.CalendarUtils;

public final class SectionNavigationManager extends ConnectionRequestState implements SectionUpdateListener
{
    public final AlarmManager alarmManager;
    /**
     * Alarm intent for moving to the next section. It is set together with nextSectionReceiver in
     * startSection, and both are cleared together in unregisterNextSectionReceiver.
     */
    public PendingIntent nextSectionIntent;
    public NextSectionReceiver nextSectionReceiver;

    /**
     * Trip-start alarm; it is armed only when the trip has not already begun today.
     */
    public PendingIntent tripStartIntent;

    public TripStartReceiver tripStartReceiver;

    public UpdateDataReceiver updateDataReceiver;

    public PendingIntent updateDataIntent;

    /**
     * Index of the current section. findNextUpcomingSection searches onward from here, so it is
     * reset to 0 for a new connection and when navigation stops. If advanceToNextSection runs past
     * the end, it is left equal to the section count.
     */
    public int sectionIndex = 0;

    /**
     * Reset to 0 on each advance and each new connection.
     */
    public int sectionFailCount = 0;
    // Strategies for journey sections, walks with details, walks without details and indoor walks
    public ConnectionSectionFilter strategyFirst = new NoOpSectionStrategy();
    public ConnectionSectionFilter strategySecond = new NoOpSectionStrategy();
    public ConnectionSectionFilter strategyThird = new NoOpSectionStrategy();
    public ConnectionSectionFilter strategyFourth = new NoOpSectionStrategy();
    /**
     * startSection sets this to one of the four strategies. It begins as a no-op so that
     * stopNavigation and advanceToNextSection can reset it before any section has started.
     */
    public ConnectionSectionFilter currentStrategy = new NoOpSectionStrategy();

    /**
     * Index that was current when requestNextSection last ran, or -1 if none; NextSectionReceiver
     * acts only on alarms whose index is past it.
     */
    public int lastSectionIndex = -1;

    public final PreferenceStore navigationLog;

    /**
     * Without a connection the strategies stay no-ops and sectionIndex stays 0. With a connection,
     * the search starts at the first section.
     */
    public SectionNavigationManager(@NonNull final Context context, @Nullable final Connection connection, @Nullable final RequestParams3 requestParams) {
        super(context, connection, requestParams);
        this.navigationLog = PrefsStorage.getStoragePrefs("simplenavigationmanager");
        this.alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (connection != null) {
            this.createSectionStrategies();
            this.sectionIndex = this.findNextUpcomingSection();
        }
    }

    @Override
    public final boolean isSectionToday() {
        boolean started = false;
        final Connection connection = super.connection;
        if (connection == null) {
            return false;
        }
        final MyCalendar sectionCalendar = CalendarUtils.getSectionCalendar(connection, connection.getSection(0), true);
        final MyCalendar myCalendar = new MyCalendar();
        if (myCalendar.getDaysInt() - sectionCalendar.getDaysInt() == 0 && sectionCalendar.isBeforeOrEqual(myCalendar)) {
            started = true;
        }
        return started;
    }

    @Override
    public final boolean startPeriodicUpdates() {
        final Connection connection = super.connection;
        if (connection != null && !NavigationHelper2.hasArrived(connection)) {
            boolean startSection = false;
            this.sectionIndex = this.findNextUpcomingSection();
            if (this.sectionIndex >= 0) {
                super.navigationActive = true;
                startSection = this.startSection();
            }
            if (startSection) {
                // The trip-start alarm is needed only while the trip has not yet begun today.
                if (!this.isSectionToday()) {
                    this.registerTripStartReceiver();
                }
                this.navigationLog.put("udpatepushsid", "navigate_update_push");
                final Context context = super.context;
                // The receiver object is kept across calls; its registration and the pending
                // intent are created anew on each start.
                if (this.updateDataReceiver == null) {
                    this.updateDataReceiver = new UpdateDataReceiver(context, this);
                }
                final UpdateDataReceiver receiver = this.updateDataReceiver;
                AppUtils.isDebug();
                final IntentFilter updateFilter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_DATA");
                // Only this app's broadcasts reach the receiver.
                ContextCompat.registerReceiver(receiver.context, receiver, updateFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                // The request code 0 is shared with the other intents, which differ by action or
                // component.
                this.updateDataIntent = PendingIntent.getBroadcast(context, 0, new Intent("de.talnolor.notification.NotificationAction.UPDATE_DATA", null).putExtra(PushAbo.INTENT_EXTRA_SID, "navigate_update_push"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // The first fire is 180000 ms (3 minutes) from now, then every 3 minutes.
                this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 180000L, 180000L, this.updateDataIntent);
            }
            return startSection;
        }
        return false;
    }

    @Override
    public final void stopNavigation() {
        this.unregisterNextSectionReceiver();
        final ConnectionSectionFilter currentStrategy = this.currentStrategy;
        if (currentStrategy != null) {
            currentStrategy.reset();
        }
        final UpdateDataReceiver updateDataReceiver = this.updateDataReceiver;
        if (updateDataReceiver != null) {
            AppUtils.isDebug();
            updateDataReceiver.context.unregisterReceiver(updateDataReceiver);
        }
        this.updateDataReceiver = null;
        final PendingIntent updateDataIntent = this.updateDataIntent;
        if (updateDataIntent != null) {
            this.alarmManager.cancel(updateDataIntent);
        }
        this.updateDataIntent = null;
        this.unregisterTripStartReceiver();
        this.sectionIndex = 0;
        super.navigationStopped = true;
    }

    @Override
    public final void setConnection(@NonNull final Connection connection, @Nullable final RequestParams3 requestParams) {
        super.completed = false;
        super.loading = false;
        this.sectionIndex = 0;
        this.sectionFailCount = 0;
        this.lastSectionIndex = -1;
        super.connection = connection;
        super.requestParams = requestParams;
        // the section strategies follow the new connection
        this.createSectionStrategies();
        this.resetConnectionState();
        final ConnectionLoadCallback loadCallback = new ConnectionLoadCallback(this);
        if (!super.loading) {
            super.completed = false;
            super.loading = true;
            super.loadCallback = loadCallback;
            new Thread(new DispatchRunnable2(this, 2)).start();
        }
        this.sectionIndex = this.findNextUpcomingSection();
    }

    /**
     * Cancels the alarm with the pending intent it was set with, then drops both references. Does
     * nothing when no receiver is registered.
     */
    public final void unregisterNextSectionReceiver() {
        final NextSectionReceiver nextSectionReceiver = this.nextSectionReceiver;
        if (nextSectionReceiver != null) {
            super.context.unregisterReceiver(nextSectionReceiver);
            this.alarmManager.cancel(this.nextSectionIntent);
            this.nextSectionReceiver = null;
            this.nextSectionIntent = null;
        }
    }

    /**
     * The receiver and the alarm are checked separately, so either can be cleaned up without the
     * other.
     */
    public final void unregisterTripStartReceiver() {
        final TripStartReceiver tripStartReceiver = this.tripStartReceiver;
        if (tripStartReceiver != null) {
            super.context.unregisterReceiver(tripStartReceiver);
        }
        this.tripStartReceiver = null;
        final PendingIntent tripStartIntent = this.tripStartIntent;
        if (tripStartIntent != null) {
            this.alarmManager.cancel(tripStartIntent);
        }
        this.tripStartIntent = null;
    }

    /**
     * Builds four separate ConnectionAlarmScheduler instances for the current context and
     * connection, replacing the no-op placeholders; startSection picks among them.
     */
    public final void createSectionStrategies() {
        this.strategyFirst = new ConnectionAlarmScheduler(super.context, super.connection);
        this.strategySecond = new ConnectionAlarmScheduler(super.context, super.connection);
        this.strategyThird = new ConnectionAlarmScheduler(super.context, super.connection);
        this.strategyFourth = new ConnectionAlarmScheduler(super.context, super.connection);
    }

    public final int findNextUpcomingSection() {
        // Clamps the start so that -1 becomes 0, then returns the first section whose departure
        // and arrival times differ and whose calendar is after now; otherwise it returns -1. For
        // example, if section 0 is under way, section 1 lasts zero time and section 2 is still
        // ahead, it returns 2. The connection must not be null.
        for (int i = Math.max(0, this.sectionIndex); i < super.connection.getSectionCount(); ++i) {
            final ConSection section = super.connection.getSection(i);
            if (section.getDepartureStop().getDepartureTime() != section.getArrivalStop().getArrivalTime() && CalendarUtils.getSectionCalendar(super.connection, section, false).isAfterNow()) {
                return i;
            }
        }
        return -1;
    }

    public final void requestNextSection() {
        // Records the index being left before advancing, so a next-section alarm armed for that
        // index is ignored when it fires. If no further section can be started, a
        // NavigationRunnable is posted to the UI thread.
        this.lastSectionIndex = this.sectionIndex;
        if (!this.advanceToNextSection()) {
            AppUtils.runOnUiThread(new NavigationRunnable(1, true, this));
        }
    }

    /**
     * Replaces any earlier trip-start receiver and alarm, set for the first section's time.
     */
    public final void registerTripStartReceiver() {
        this.unregisterTripStartReceiver();
        this.tripStartReceiver = new TripStartReceiver();
        final IntentFilter intentFilter = new IntentFilter("de.talnolor.android.actions.TRIP_START");
        final Context context = super.context;
        ContextCompat.registerReceiver(context, this.tripStartReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        this.tripStartIntent = PendingIntent.getBroadcast(context, 0, new Intent("de.talnolor.android.actions.TRIP_START"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final MyCalendar sectionCalendar = CalendarUtils.getSectionCalendar(super.connection, super.connection.getSection(0), true);
        // RTC_WAKEUP takes wall-clock epoch milliseconds, matching the calendar's time, unlike the
        // elapsed-realtime update alarm.
        AndroidCompat.trySetExactAndAllowWhileIdle(this.alarmManager, AlarmManager.RTC_WAKEUP, sectionCalendar.getTimeInMillis(), this.tripStartIntent);
    }

    public final boolean startSection() {
        // Throws IllegalStateException when there is no connection or no section at sectionIndex.
        // A section with a journey uses the first strategy. Otherwise, a section with detailed GIS
        // data uses the fourth strategy when indoor and the second when not; the rest use the
        // third.
        final int sectionIndex = this.sectionIndex;
        final Connection connection = super.connection;
        if (connection != null && connection.getSection(sectionIndex) != null) {
            final ConSection section = super.connection.getSection(this.sectionIndex);
            if (section.hasJourney()) {
                this.currentStrategy = this.strategyFirst;
            }
            else if (section.getGisData().areDetailsAvailable()) {
                this.currentStrategy = (section.isIndoor() ? this.strategyFourth : this.strategySecond);
            }
            else {
                this.currentStrategy = this.strategyThird;
            }
            // prepareSection runs before the strategy is asked to accept the section.
            this.prepareSection();
            final boolean accepts = this.currentStrategy.accepts(super.connection.getSection(this.sectionIndex), this);
            // A rejected section arms nothing and leaves any existing next-section receiver in
            // place.
            if (accepts) {
                this.unregisterNextSectionReceiver();
                // The last section has no successor, so no alarm is armed after it.
                if (this.sectionIndex < super.connection.getSectionCount() - 1) {
                    this.nextSectionReceiver = new NextSectionReceiver();
                    final IntentFilter intentFilter = new IntentFilter("de.talnolor.android.actions.START_NEXT_SECTION");
                    final Context context = super.context;
                    ContextCompat.registerReceiver(context, this.nextSectionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                    // The alarm fires 1000 ms after the next section's time, so a section at 10:15
                    // is reached at 10:15:01. The intent carries the current index so the receiver
                    // can tell whether it is stale.
                    final long nextSectionTime = CalendarUtils.getSectionCalendar(super.connection, super.connection.getSection(this.sectionIndex + 1), true).getTimeInMillis() + 1000L;
                    this.nextSectionIntent = PendingIntent.getBroadcast(context, 0, new Intent("de.talnolor.android.actions.START_NEXT_SECTION").putExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", this.sectionIndex), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    AndroidCompat.trySetExactAndAllowWhileIdle(this.alarmManager, AlarmManager.RTC_WAKEUP, nextSectionTime, this.nextSectionIntent);
                }
            }
            return accepts;
        }
        throw new IllegalStateException("Undefined connection section");
    }

    public final synchronized boolean advanceToNextSection() {
        // The old strategy is reset first, even when there is no connection.
        this.currentStrategy.reset();
        if (super.connection == null) {
            return false;
        }
        this.sectionFailCount = 0;
        boolean skip;
        do {
            // Each pass moves one section forward, and zero-duration sections make the loop run
            // again. From index 1, with section 2 lasting zero time, it stops at 3 and starts that
            // section. Running past the last section returns false.
            final int nextIndex = this.sectionIndex + 1;
            this.sectionIndex = nextIndex;
            if (nextIndex < 0 || nextIndex >= super.connection.getSectionCount()) {
                return false;
            }
            final ConSection section = super.connection.getSection(this.sectionIndex);
            // Sections without duration are skipped
            final boolean emptySection = section.getDepartureStop().getDepartureTime() == section.getArrivalStop().getArrivalTime();
            skip = true;
            if (emptySection) {
                continue;
            }
            skip = false;
        } while (skip);
        return this.startSection();
    }

    public final class NextSectionReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // The extra is the index that was current when the alarm was armed. A missing extra
            // reads as -1, which is never greater than lastSectionIndex. After requestNextSection
            // leaves index 2, an alarm carrying 2 is ignored, so the same section is not left
            // twice.
            final int intExtra = intent.getIntExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", -1);
            if (intExtra > SectionNavigationManager.this.lastSectionIndex) {
                SectionNavigationManager.this.advanceToNextSection();
            }
        }
    }

    public final class TripStartReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Reports TRIP_START when the alarm armed by registerTripStartReceiver fires.
            SectionNavigationManager.this.onStatusChanged(NavigationEvent.TRIP_START);
        }
    }

    /**
     * Placeholder used until createSectionStrategies runs. It never accepts a section and reports
     * itself inactive and non-empty, so startSection with it arms no alarm.
     */
    public static final class NoOpSectionStrategy implements ConnectionSectionFilter
    {
        @Override
        public final void reset() {
        }

        @Override
        public final boolean isActive() {
            return false;
        }

        @Override
        public final boolean accepts(final ConSection conSection, final SectionUpdateListener callback) {
            return false;
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }
    }
}
