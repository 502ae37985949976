package de.talnolor.places

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.core.ConnectionOptionsFragment
import app.core.ConnectionOverviewFragment
import app.core.ConnectionRequestStore
import app.core.HciUtils
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.HafaslibUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Trip options (B2), from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
class PlacesOptionsTest : PlacesStart() {

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    private fun minutes(hhmm: Int) = hhmm / 100 * 60 + hhmm % 100

    /** The planner's options set a 30 minutes' change; the trips the stub finds then change at Bremen Hbf for 30 minutes or more (else 3). */
    @Test
    fun aMinimalChangeTimeChosenInTheOptionsReachesTheTripSearch() {
        val app = start()
        val planner = waitFor { app.viewNavigation!!.currentView() as? ConnectionRequestScreen }
        app.window.decorView.all(ConnectionRequestHeaderView::class.java).single().optionsButton!!.performClick()
        val options = waitFor { app.viewNavigation!!.currentView() as? ConnectionOptionsFragment }
        options.requireView().all(ComplexButton::class.java).single { it.titleText == app.getString(de.talnolor.android.R.string.haf_option_min_change_time) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        idle()
        app.onBackPressedDispatcher.onBackPressed()
        waitFor { planner.takeIf { app.viewNavigation!!.currentView() === it } }
        planner.presenter.setStart(Location("Bremen Universität", 1, stationNumber = 9014305))
        planner.presenter.setTarget(Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291))
        ConnectionRequestStore.modify { setRequestDate(HciUtils.parseDateTime(HciUtils.toHciDate(MyCalendar().addDays(1)), "080000"), true) }
        planner.presenter.startSearch(false)
        val overview = waitFor { app.viewNavigation!!.currentView() as? ConnectionOverviewFragment }
        val trips = HafaslibUtils.connections(waitFor { overview.overviewViewModel.getGroupResult("_").value?.result }).toList()
        val changes = trips.map { minutes(it.sections.last().departureStop.departureTime) - minutes(it.sections.first().arrivalStop.arrivalTime) }
        assertTrue(changes.toString(), changes.isNotEmpty() && changes.all { it >= 30 })
    }
}
