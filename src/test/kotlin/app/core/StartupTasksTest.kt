package app.core

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.app.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun resetConfig() {
        listOf("TRACKING_OPT_IN_DIALOG", "TUTORIAL_ENABLED", "TUTORIAL_ID", "SHOW_RATING_REMINDER_STARTS", "SEARCH_METHOD").forEach { ConfigInitializer.instance.set(it, null) }
    }

    /** Runs the tasks as the start-up runner does and returns once they are done. */
    private fun runStartup(vararg tasks: ActivityTask, whileRunning: () -> Unit = {}) {
        val runner = StartupTaskRunner(activity, object : StartupListener { override fun onStartupFinished() {} })
        tasks.forEach { runner.pendingTasks.offer(it) }
        val job = GlobalScope.launch(Dispatchers.Main) { runner.runAll() }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || job.isCompleted }
        whileRunning()
        waitFor { job.isCompleted }
    }

    private fun waitFor(done: () -> Boolean) {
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
        runStartup(TrackingOptInTask()) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(AppPrefs.getInstance().isTrackingEnabled)
        assertEquals("true", PrefsStorage.getMap("TRACKING_CONSENT_STORAGE").get("KEY_TRACKING_DIALOG_COMPLETED"))

        ShadowDialog.reset()
        runStartup(TrackingOptInTask())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun tutorialShowsItsPagesOncePerTutorialId() {
        ConfigInitializer.instance.set("TUTORIAL_ENABLED", "true")
        val pages = activity.resources.getStringArray(R.array.haf_tutorial_pages)
        runStartup(TutorialTask(true)) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            pages.forEach { page ->
                assertEquals(page, dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
        }
        ShadowDialog.reset()
        runStartup(TutorialTask(false))
        assertNull(ShadowDialog.getLatestDialog())

        // a new tutorial id shows it again
        ConfigInitializer.instance.set("TUTORIAL_ID", "2")
        runStartup(TutorialTask(false)) { ShadowDialog.getLatestDialog().dismiss() }
    }

    @Test
    fun ratingReminderComesAtTheConfiguredStartAndLaterPostponesIt() {
        ConfigInitializer.instance.set("SHOW_RATING_REMINDER_STARTS", "2")
        RatingReminderFeature.firstRunPending = true
        runStartup(RatingReminderFeature())
        assertNull(ShadowDialog.getLatestDialog())

        // the next start of the app is the second one
        RatingReminderFeature.firstRunPending = true
        runStartup(RatingReminderFeature()) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        }
        val rating = PrefsStorage.getStoragePrefs("rating")
        assertEquals("true", rating.get("enabled"))
        val millis = de.talnolor.data.MyCalendar.fromIso8601(rating.get("showNext")!!).getTimeInMillis() - System.currentTimeMillis()
        assertEquals(RatingReminderCoroutine.REMIND_LATER_DAYS.toLong(), Math.round(millis / 86_400_000.0))
    }

    @Test
    fun crashIsOfferedAsMailNotificationWithTheLastScreensAndHandedOn() {
        val handedOn = ArrayList<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn.add(e) }
        try {
            // the start-up hands the application to the log buffer when the crash reporter is on
            LogBuffer.instance.application = activity.application
            Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            runStartup(CrashReportTask())
            val crash = IllegalStateException("boom")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

            val notification = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(100)
            val mail = shadowOf(notification.contentIntent).savedIntent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text.contains("java.lang.IllegalStateException: boom") && text.contains("AppCompatActivity resumed"))
            assertEquals(listOf<Throwable>(crash), handedOn)
        } finally {
            LogBuffer.instance.application = null
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun offlineSearchWithoutTimetableDataSaysSoAndCloses() {
        ConfigInitializer.instance.set("SEARCH_METHOD", "OFFLINE")
        runStartup(PlanDataImporter(false)) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(activity.getString(R.string.haf_core_plan_missing), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(activity.isFinishing)
        assertTrue(FileSystemLocks.planLock.tryLock())
        FileSystemLocks.planLock.unlock()
    }
}
