/*
 * Checks the push messaging paths below the UI against a stub HCI server that each test starts
 * afresh. These paths are registering the device's token, turning a received message into a
 * notification, pausing an alert from that notification, and failing a subscription when the
 * server has lost the user. Token sources are swapped through MessagingTokenProvider.tokenSource,
 * and messages are fed to TalnolorMessagingService directly. Work the code runs off the main
 * thread is waited for by idling the main looper in a loop, so that anything it posts to the main
 * thread can run.
 */
package de.talnolor.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.core.ConfigInitializer
import android.content.Intent
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.PushAbo
import app.core.PushSubscriptionManager
import app.core.RequestParams3
import app.core.SubscribeAboOperation
import app.core.TalnolorException
import app.core.UserPreferences
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager
import de.talnolor.hci.model.HCISubscrStatus
import app.core.PushSync
import kotlinx.coroutines.Dispatchers
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.firebase.messaging.TalnolorMessagingService
import de.talnolor.notification.registration.PushRegistrationHandler
import hci.HciStubServer
import com.google.android.gms.tasks.Tasks
import de.talnolor.firebase.messaging.MessagingTokenProvider
import de.talnolor.main.TalnolorApp
import kotlin.concurrent.thread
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

@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {
    private lateinit var server: HciStubServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = HciStubServer.start()
        // Only HCI_URL is set here, so each test does its own registration as it needs.
        ConfigInitializer.instance.set("HCI_URL", server.url())
    }

    @After
    fun tearDown() {
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    /** From the start: the device's token registers a push user on the server; a new token updates that user. */
    @Test
    fun startRegistersThisDeviceOnTheServer() {
        // The token source returns an already completed task holding "token-1", so registering at
        // the app's start gets that token at once.
        MessagingTokenProvider.tokenSource = { Tasks.forResult("token-1") }
        Robolectric.buildActivity(TalnolorApp::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val handler = PushRegistrationHandler.getInstance()
        // Polls up to 1500 times with 20 ms sleeps until the handler reports registration; it does
        // not throw on timeout, so a missing registration fails the assertion below instead.
        repeat(1500) { if (!handler.isRegisteredOnServer(context)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val userId = handler.getUserId(context)
        // The server's user holds the device token as the address of its first channel.
        fun address() = server.user(userId).getAsJsonArray("channels")[0].asJsonObject["address"].asString
        assertEquals("token-1", address())

        MessagingTokenProvider.tokenSource = { Tasks.forResult("token-2") }
        val service = Robolectric.buildService(TalnolorMessagingService::class.java).create().get()
        // onNewToken runs on its own thread while this thread keeps idling the main looper, so
        // main-thread work the update waits for can still run.
        val update = thread { service.onNewToken("token-2") }
        while (update.isAlive) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("token-2", address())
        // The user id is unchanged, so the new token updated the existing user rather than
        // registering a new one.
        assertEquals(userId, handler.getUserId(context))
    }

    /** An interval alert becomes a notification with its text and its show and pause actions. */
    @Test
    fun intervalAlertIsShownAsNotification() {
        val service = Robolectric.buildService(TalnolorMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("push@test").setData(mapOf(
            "appInfo" to "1", "type" to "3", "sid" to "7", "title" to "RE 1 Bremen – Oldenburg", "message" to "Heute 10 Minuten später")).build())
        // Idling lets posted work finish before the notification manager is read; single() fails
        // if none or several notifications were posted.
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("RE 1 Bremen – Oldenburg", notification.extras.getString("android.title"))
        assertEquals("Heute 10 Minuten später", notification.extras.getCharSequence("android.text").toString())
        assertEquals(listOf("Anzeigen", "Heute pausieren"), notification.actions.map { it.title.toString() })
        // Robolectric keeps the handler's one intent object, which the pause action sets last.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent)
        // The pause action is a broadcast to the notification receiver with the pause action and
        // the message's sid "7" as extra.
        val pause = shadowOf(notification.actions[1].actionIntent).savedIntent
        assertEquals("de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY", pause.action)
        assertEquals("de.talnolor.notification.service.PushNotificationReceiver", pause.component!!.className)
        assertEquals("7", pause.getStringExtra(PushAbo.INTENT_EXTRA_SID))
    }

    /**
     * From the notification: an interval alert subscribed from this device is paused for today by its
     * notification's pause action: the server holds it as snoozed, the device keeps the pause until midnight.
     */
    @Test
    fun pauseActionSnoozesTheAlertForToday() {
        val abo = runBlocking(Dispatchers.IO) {
            val handler = PushRegistrationHandler.getInstance()
            // registerOnServer has to report success here, since the alert below is subscribed for
            // that user.
            assertTrue(handler.registerOnServer(context, handler.getSenderId(context), "token-1", false))
            UserPreferences.putBoolean(context, "registered_on_server", true)
            UserPreferences.putBoolean(context, "user_agreement", true)
            val params = RequestParams3(Location("Bremen Hauptbahnhof"), Location("Oldenburg (Oldb) Hbf"), MyCalendar()).apply { intervalMinutes = 60 }
            IntervalPushAbo(params).apply { selectedWeekdays = BooleanArray(7) { true }; SubscribeAboOperation(PushSubscriptionManager(context), this, null).run() }
        }
        // The test WorkManager is set up before the pause action is sent, so any WorkManager use
        // while handling it runs in the test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        Robolectric.buildService(TalnolorMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("push@test")
            .setData(mapOf("appInfo" to "1", "type" to "3", "sid" to abo.id, "title" to "RE 1", "message" to "Heute 10 Minuten später")).build())
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notifications.allNotifications.single().actions[1].actionIntent.send()

        // Polls until the stored alert has a pause limit; the limit is set off the main thread
        // after the broadcast.
        repeat(1500) { if (runBlocking(Dispatchers.IO) { PushAboManager.getAbo(abo.id) }?.pauseLimit == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The limit's day number must be today's plus one: if today is day N, the pause ends at
        // the start of day N+1.
        assertEquals(MyCalendar().getDaysInt() + 1, runBlocking(Dispatchers.IO) { PushAboManager.getAbo(abo.id) }?.pauseLimit?.getDaysInt())
        assertEquals(HCISubscrStatus.SNOOZED_TODAY, runBlocking(Dispatchers.IO) { PushSync(context).sendSubscriptionUpdate(abo.id) }.details?.status)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A server that no longer knows this device's user, while the device can't register again, fails the subscription with its error. */
    @Test
    fun subscribingForAUserTheServerLostFailsWhenRegisteringAgainFails() {
        // Any later attempt to register again fails, because no token can be obtained.
        MessagingTokenProvider.tokenSource = { Tasks.forException(Exception("no token")) }
        runBlocking(Dispatchers.IO) {
            val handler = PushRegistrationHandler.getInstance()
            assertTrue(handler.registerOnServer(context, handler.getSenderId(context), "token-1", false))
            UserPreferences.putBoolean(context, "registered_on_server", true)
            UserPreferences.putBoolean(context, "user_agreement", true)
        }
        // A fresh stub knows no users, while the device still counts itself as registered.
        server.stop()
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        var failure: Throwable? = null
        // The subscription runs on its own thread, and the test thread idles the main looper until
        // it ends or 1500 rounds pass.
        val subscribe = thread {
            val params = RequestParams3(Location("Oldenburg (Oldb) Hbf"), Location("Bremen Hauptbahnhof"), MyCalendar()).apply { intervalMinutes = 60 }
            val abo = IntervalPushAbo(params).apply { selectedWeekdays = BooleanArray(7) { true } }
            failure = runCatching { runBlocking(Dispatchers.IO) { SubscribeAboOperation(PushSubscriptionManager(context), abo, null).run() } }.exceptionOrNull()
        }
        repeat(1500) { if (subscribe.isAlive) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The captured failure must be a TalnolorException with code -9; no failure, or any other
        // throwable, gives null and fails the assertion.
        assertEquals(-9, (failure as? TalnolorException)?.code)
    }
}
