/*
 * Tests trip reminders under Robolectric against a server started by HciStubServer, whose URL is
 * put into the HCI_URL configuration. setUp searches the first connection between two stops at
 * time 800 on the day after MyCalendar's current day number and registers a connection reminder
 * for it, so each test begins with one reminder and its alarms already scheduled. The tests fire
 * the earliest alarm through the shadow AlarmManager, idle the main looper so the receivers run,
 * and then inspect the shadow NotificationManager, the reminder store or the activity the
 * notification starts. tearDown clears HCI_URL and stops the server so that no later test reaches
 * a stopped server.
 */
package app.core

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import hci.HciStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Trip reminders are local alarms that show their stop alerts, can be snoozed and are cleared after a reboot. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private lateinit var server: HciStubServer
    private lateinit var connection: de.talnolor.data.Connection
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Getters rather than stored values, so each access looks up the shadow of the current
     * application's service.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        // Clears the singleton so that getInstance builds a fresh manager for this test's
        // application instead of reusing one that holds an earlier test's reminders.
        ReminderManager.instance = null
        val params = RequestParams3(Location("Bremen Universität", 1, stationNumber = 9014305),
            Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291), MyCalendar(MyCalendar().getDaysInt() + 1, 800))
        // runBlocking is needed because loadInitialPage suspends; getOrThrow fails setUp at once
        // if the search fails, and the cast requires the first page to be ScoredConnections.
        connection = runBlocking { (HciConnectionDataSource(context).loadInitialPage(params).getOrThrow() as ScoredConnections).getConnection(0) }
        // Adding the reminder schedules its alarms, which the tests then read from the shadow
        // AlarmManager.
        ReminderManager.getInstance(context).addReminder(
            ReminderSettings.create(context, connection, params, ReminderSettings.ReminderType.CONNECTION_REMINDER), true, false)
    }

    @After
    fun tearDown() {
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    @Test
    fun reminderAlarmShowsTheStopAlertAndSnoozeRearmsItInFourMinutes() {
        // minBy picks the alarm with the earliest trigger time and throws NoSuchElementException
        // if none is scheduled.
        val first = alarms.scheduledAlarms.minBy { it.triggerAtTime }
        alarms.fireAlarm(first)
        // fireAlarm only sends the alarm's PendingIntent; idling the main looper lets the receiver
        // post its notification before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // single() also checks that exactly one notification is posted.
        val notification = notifications.allNotifications.single()
        assertEquals("FahrPlaner", notification.extras.getString("android.title"))
        assertTrue(notification.extras.getCharSequence("android.text").toString().contains("ab Bremen Universität"))
        assertEquals("Später erinnern", notification.actions.single().title.toString())

        // Sending the action's PendingIntent performs the snooze; the test expects it to remove
        // the notification and schedule a new alarm.
        notification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
        val snoozed = alarms.scheduledAlarms.minBy { it.triggerAtTime }
        // Allows 10 s either side of now plus 240 000 ms: if now is T, the new alarm must fall
        // between T+230 s and T+250 s, which covers the time spent between the snooze and this
        // check.
        assertTrue(Math.abs(snoozed.triggerAtTime - (System.currentTimeMillis() + 4 * 60_000)) < 10_000)
        // An equal intent action shows that the snoozed alarm fires the same kind of reminder
        // broadcast as the first one.
        assertEquals(shadowOf(first.operation).savedIntent.action, shadowOf(snoozed.operation).savedIntent.action)
    }

    /** A tap on the reminder searches the reminded trip again at its departure time. */
    @Test
    fun reminderTapSearchesTheTripAtItsDeparture() {
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtTime })
        shadowOf(Looper.getMainLooper()).idle()
        // Builds the app activity from the notification's content intent, as a tap on the
        // notification would.
        val app = Robolectric.buildActivity(de.talnolor.main.TalnolorApp::class.java,
            shadowOf(notifications.allNotifications.single().contentIntent).savedIntent).setup().get()
        // Reads the date afresh on each call and yields null while the overview fragment, its view
        // model or its params are not there yet.
        fun request() = (app.viewNavigation?.currentView() as? ConnectionOverviewFragment)?.overviewViewModel?.requestParams?.value?.requestDate
        // Polls up to 1500 times, 20 ms apart (about 30 s), and idles the looper on each pass so
        // the search can finish; once a date appears the remaining passes do nothing.
        repeat(1500) { if (request() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Compares only timeInt: the connection's departure date combined with its departure
        // stop's time.
        assertEquals(connection.departureDate.withTime(connection.departureStop.departureTime).timeInt, request()!!.timeInt)
    }

    /** A reminder whose stored search can no longer be read is dropped, and reading the reminders goes on. */
    @Test
    fun aReminderWhoseStoredSearchIsUnreadableIsDropped() {
        val store = ReminderManager.getInstance(context).reminderStore.connectionStorage
        // Overwrites the stored request params under this connection's checksum with a value that
        // is expected to fail parsing.
        store.metaStore.put(ConnectionStore.requestParamsKey(connection.checksum), "type=x")
        // Reading the reminders must get past the bad entry; the next check expects its connection
        // key to be gone from storage as well.
        assertTrue(ReminderManager.getInstance(context).reminders.isEmpty())
        assertTrue(store.connectionKeys.isEmpty())
    }

    @Test
    fun bootCompletedClearsTheRemindersAndTheirAlarms() {
        assertTrue(alarms.scheduledAlarms.isNotEmpty())
        // setPackage addresses the broadcast to the app's own package so that its receivers get
        // it.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ReminderManager.getInstance(context).reminders.isEmpty())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
