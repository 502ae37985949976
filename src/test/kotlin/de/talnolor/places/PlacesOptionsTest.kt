/*
 * Sets the minimal change time in the trip options, once directly and once through a saved
 * profile, and checks that the trips the HCI server returns honour it. The options open from the
 * planner header's options button, and changeTime picks an entry of the change-time dialog. The
 * planner's presenter then gets start, target and a time of 08:00 on the next day before the
 * search starts. Each trip's change is taken as the last section's departure minus the first
 * section's arrival, via minutes(), and every trip must reach 30 minutes.
 */
package de.talnolor.places

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.core.ConnectionOptionsFragment
import app.core.ConnectionOverviewFragment
import app.core.ConnectionRequestStore
import app.core.HciUtils
import app.core.NewProfileFragment
import app.core.ProfilesFragment
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.HafaslibUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Trip options, from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
class PlacesOptionsTest : PlacesStart() {

    /**
     * Collects every view of the type in the tree, depth first; a matching view is returned
     * without searching its children, so matches nested inside a match are not listed.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /**
     * Turns an hhmm integer into minutes since midnight: 1435 gives 14*60 + 35 = 875.
     */
    private fun minutes(hhmm: Int) = hhmm / 100 * 60 + hhmm % 100

    /** The planner's options set a 30 minutes' change; the trips the stub finds then change at Bremen Hbf for 30 minutes or more (else 3). */
    @Test
    fun aMinimalChangeTimeChosenInTheOptionsReachesTheTripSearch() {
        val app = start()
        val planner = waitFor { app.viewNavigation!!.currentView() as? ConnectionRequestScreen }
        // single() needs exactly one header view in the window.
        app.window.decorView.all(ConnectionRequestHeaderView::class.java).single().optionsButton!!.performClick()
        val options = waitFor { app.viewNavigation!!.currentView() as? ConnectionOptionsFragment }
        // Item 4 is the entry the profile test later reads back as the haf_option_change_time_30
        // summary.
        changeTime(options, 4)
        app.onBackPressedDispatcher.onBackPressed()
        // Waits until this planner is the current view again, so the presenter used below belongs
        // to the screen that is shown.
        waitFor { planner.takeIf { app.viewNavigation!!.currentView() === it } }
        planner.presenter.setStart(Location("Bremen Universität", 1, stationNumber = 9014305))
        planner.presenter.setTarget(Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291))
        // The request time is rebuilt from tomorrow's HCI date and 080000, so it lies in the
        // future whenever the test runs.
        ConnectionRequestStore.modify { setRequestDate(HciUtils.parseDateTime(HciUtils.toHciDate(MyCalendar().addDays(1)), "080000"), true) }
        planner.presenter.startSearch(false)
        val overview = waitFor { app.viewNavigation!!.currentView() as? ConnectionOverviewFragment }
        // Waits for the overview's group result under the key "_" to hold a result, then lists its
        // connections.
        val trips = HafaslibUtils.connections(waitFor { overview.overviewViewModel.getGroupResult("_").value?.result }).toList()
        // A trip arriving at 10:12 (612) and leaving at 10:45 (645) gives a change of 33 minutes.
        val changes = trips.map { minutes(it.sections.last().departureStop.departureTime) - minutes(it.sections.first().arrivalStop.arrivalTime) }
        // The list is the failure message, and an empty list fails too, so a search that finds no
        // trips cannot pass.
        assertTrue(changes.toString(), changes.isNotEmpty() && changes.all { it >= 30 })
    }

    /**
     * Finds the single button titled with the minimal-change-time string, opens its dialog and
     * clicks list position item; returns the button so callers can read its summary.
     */
    private fun changeTime(options: ConnectionOptionsFragment, item: Int): ComplexButton {
        val button = options.requireView().all(ComplexButton::class.java).single { it.titleText == options.getString(R.string.haf_option_min_change_time) }
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
        // Lets the work queued by the item click run before the caller reads the button.
        idle()
        return button
    }

    /** A profile saved with a 30 minutes' change searches with it; the change time set back, choosing the profile brings it back. */
    @Test
    fun aSavedProfileSearchesWithItsOptionsAndIsChosenAgain() {
        val app = start()
        val planner = waitFor { app.viewNavigation!!.currentView() as? ConnectionRequestScreen }
        planner.presenter.setStart(Location("Bremen Universität", 1, stationNumber = 9014305))
        planner.presenter.setTarget(Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291))
        ConnectionRequestStore.modify { setRequestDate(HciUtils.parseDateTime(HciUtils.toHciDate(MyCalendar().addDays(1)), "080000"), true) }
        app.window.decorView.all(ConnectionRequestHeaderView::class.java).single().optionsButton!!.performClick()
        var options = waitFor { app.viewNavigation!!.currentView() as? ConnectionOptionsFragment }
        changeTime(options, 4)
        // Saving opens the new-profile screen; creating the profile leads on to the trip overview,
        // which the test waits for.
        options.requireView().findViewById<View>(R.id.button_profile_save).performClick()
        val newProfile = waitFor { app.viewNavigation!!.currentView() as? NewProfileFragment }
        newProfile.nameEditText.editText.setText("Pendeln")
        newProfile.createButton.performClick()
        val overview = waitFor { app.viewNavigation!!.currentView() as? ConnectionOverviewFragment }
        val trips = HafaslibUtils.connections(waitFor { overview.overviewViewModel.getGroupResult("_").value?.result }).toList()
        val changes = trips.map { minutes(it.sections.last().departureStop.departureTime) - minutes(it.sections.first().arrivalStop.arrivalTime) }
        assertTrue(changes.toString(), changes.isNotEmpty() && changes.all { it >= 30 })
        // Back from the overview returns to the options screen.
        app.onBackPressedDispatcher.onBackPressed()
        options = waitFor { app.viewNavigation!!.currentView() as? ConnectionOptionsFragment }
        // Item 0 puts the change time back to the default summary, so the 30-minute summary read
        // later can only come from the profile.
        assertEquals(app.getString(R.string.haf_option_change_time_default), changeTime(options, 0).summaryText.toString())
        options.requireView().findViewById<View>(R.id.button_profile_select).performClick()
        val profiles = waitFor { app.viewNavigation!!.currentView() as? ProfilesFragment }
        (profiles.requireView() as ListView).let { it.performItemClick(it.getChildAt(1), 1, 1) }
        // Position 1 of the profile list is the one chosen here, expected to be the profile just
        // saved.
        idle()
        options = waitFor { app.viewNavigation!!.currentView() as? ConnectionOptionsFragment }
        // Maps each option button's title to its summary so the profile and change-time rows can
        // be read by title.
        val shown = options.requireView().all(ComplexButton::class.java).associate { it.titleText.toString() to it.summaryText.toString() }
        assertEquals("Pendeln", shown[app.getString(R.string.haf_option_profile_select)])
        assertEquals(app.getString(R.string.haf_option_change_time_30), shown[app.getString(R.string.haf_option_min_change_time)])
    }
}
