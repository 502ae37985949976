/*
 * Starts the launcher activity repeatedly, with configuration keys set through ConfigInitializer,
 * and checks what each start-up task shows or stores: tracking consent, tutorial pages, rating
 * reminder, crash report notification and the offline timetable check. start() clears
 * Robolectric's dialog record, builds the activity, waits until either a dialog is showing or
 * start-up has finished, lets the caller answer the dialog, then waits until the activity is
 * created or finishing. resetConfig clears each key after every test, so the next test starts from
 * unset values.
 */
package app.core

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.AppPrefs
import de.talnolor.main.TalnolorApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start-up tasks as the launcher runs them. */
@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {
    @After
    fun resetConfig() {
        // Sets every key used by these tests back to null.
        listOf("TRACKING_OPT_IN_DIALOG", "TUTORIAL_ENABLED", "TUTORIAL_ID", "SHOW_RATING_REMINDER_STARTS", "SEARCH_METHOD", "CRASH_REPORTER_ACTIVATED").forEach { ConfigInitializer.instance.set(it, null) }
    }

    /** Starts the launcher; [whileRunning] answers the dialog a start-up task shows; returns once the tasks are done. */
    private fun start(whileRunning: (TalnolorApp) -> Unit = {}): TalnolorApp {
        // Resets so that getLatestDialog reports only dialogs from this start; the later
        // assertNull checks rely on this.
        ShadowDialog.reset()
        val app = Robolectric.buildActivity(TalnolorApp::class.java).setup().get()
        // Ends either when a task shows a dialog or when start-up finished without one.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || app.created.get() }
        whileRunning(app)
        // Also accepts finishing, for starts that close the activity, such as the offline check.
        waitFor { app.created.get() || app.isFinishing }
        return app
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 500 passes 10 ms apart, about 5 s plus the idle time, before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun consentAskedAtStartIsStoredAndNotAskedAgain() {
        ConfigInitializer.instance.set("TRACKING_OPT_IN_DIALOG", "true")
        start {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The positive button accepts tracking.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(AppPrefs.getInstance().isTrackingEnabled)
        // The stored completion flag is what makes the second start skip the dialog.
        assertEquals("true", PrefsStorage.getMap("TRACKING_CONSENT_STORAGE").get("KEY_TRACKING_DIALOG_COMPLETED"))

        start()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun tutorialShowsItsPagesOncePerTutorialId() {
        ConfigInitializer.instance.set("TUTORIAL_ENABLED", "true")
        val pages = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.haf_tutorial_pages)
        start {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Each page appears in the same dialog in array order, and the positive button moves
            // on to the next.
            pages.forEach { page ->
                assertEquals(page, dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
        }
        start()
        assertNull(ShadowDialog.getLatestDialog())

        // a new tutorial id shows it again
        ConfigInitializer.instance.set("TUTORIAL_ID", "2")
        // With no dialog, getLatestDialog() returns null and dismiss throws, so this also checks
        // that the tutorial came back.
        start { ShadowDialog.getLatestDialog().dismiss() }
    }

    @Test
    fun ratingReminderComesAtTheConfiguredStartAndLaterPostponesIt() {
        ConfigInitializer.instance.set("SHOW_RATING_REMINDER_STARTS", "2")
        // Set before each start so that it counts as a new one; with the setting at 2, the first
        // start shows no dialog.
        RatingReminderFeature.firstRunPending = true
        start()
        assertNull(ShadowDialog.getLatestDialog())

        // the next start of the app process is the second one
        RatingReminderFeature.firstRunPending = true
        // The neutral button is the one that asks to be reminded later.
        start {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        }
        val rating = PrefsStorage.getStoragePrefs("rating")
        assertEquals("true", rating.get("enabled"))
        // Subtracts now from showNext, and the next line divides by 86 400 000 ms per day and
        // rounds: 3 days less 2 s gives about 2.99998, which rounds to 3.
        val millis = de.talnolor.data.MyCalendar.fromIso8601(rating.get("showNext")!!).getTimeInMillis() - System.currentTimeMillis()
        assertEquals(RatingReminderCoroutine.REMIND_LATER_DAYS.toLong(), Math.round(millis / 86_400_000.0))
    }

    @Test
    fun crashIsOfferedAsMailNotificationWithTheLastScreensAndHandedOn() {
        val handedOn = ArrayList<Throwable>()
        // The recorder is installed before start, and the crash reporter is expected to hand each
        // crash on to it; finally restores the earlier handler.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn.add(e) }
        try {
            ConfigInitializer.instance.set("CRASH_REPORTER_ACTIVATED", "true")
            val context = RuntimeEnvironment.getApplication()
            // Granted so the notification can be posted on API levels that require this
            // permission.
            shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            start()
            val crash = IllegalStateException("boom")
            // Calls the current default handler directly instead of throwing on a thread.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = shadowOf(manager).getNotification(100)
            // the channel it is posted to exists (Android 8 and later drop posts to a missing channel)
            assertNotNull(manager.getNotificationChannel(notification.channelId))
            // The content intent carries the mail intent as EXTRA_INTENT, the way a chooser intent
            // does.
            val mail = shadowOf(notification.contentIntent).savedIntent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
            // The text must contain the exception's trace line and the activity's lifecycle entry;
            // passing it as the message prints the text when the check fails.
            assertTrue(text, text.contains("java.lang.IllegalStateException: boom") && text.contains("TalnolorApp resumed"))
            assertEquals(crash, handedOn.last())
        } finally {
            // Clears the log buffer's application so it is not carried into later tests.
            LogBuffer.instance.application = null
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun offlineSearchWithoutTimetableDataSaysSoAndCloses() {
        ConfigInitializer.instance.set("SEARCH_METHOD", "OFFLINE")
        val app = start {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // `it` is the app handed to whileRunning.
            assertEquals(it.getString(R.string.haf_core_plan_missing), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(app.isFinishing)
        // tryLock succeeding shows that the plan lock was released when the activity closed; it is
        // unlocked at once so it stays free.
        assertTrue(FileSystemLocks.planLock.tryLock())
        FileSystemLocks.planLock.unlock()
    }
}
