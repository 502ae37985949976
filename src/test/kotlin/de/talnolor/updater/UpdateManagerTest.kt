/*
 * Launches the app, runs the UpdateManager navigation action and picks the intent it started from
 * Robolectric's shadow. The test then builds the activity that the intent targets and reads the
 * text of its message view.
 */
package de.talnolor.updater

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.UpdateManager
import de.talnolor.main.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update manager's navigation action opens the updater, which says that no plan data can be fetched. */
@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    @Test
    fun updateManagerOpensTheUpdaterWhichSaysThatNoPlanDataCanBeFetched() {
        val app = launch().get()
        UpdateManager.execute(app)
        val started = shadowOf(app).nextStartedActivity
        // The intent must resolve to a declared activity before it is built directly from the
        // intent.
        assertNotNull(app.packageManager.resolveActivity(started, 0))
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are read.
        val updater = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        assertEquals(app.getString(R.string.haf_updater_no_plan_data), updater.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
