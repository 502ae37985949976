/*
 * Checks three ways a place is chosen: the station board's location search, the stop picker
 * another app opens with ACTION_GET_STOP, and a geo: link. Each test stores its activity's
 * controller in PlacesStart, so the shared teardown stops that activity.
 */
package de.talnolor.places

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.android.StationFinder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Location search, a stop picked for another app, a geo: link, from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
class PlacesPickTest : PlacesStart() {
    @Test
    fun locationSearchListsTheMatchingStopsAndGivesThePickedOne() {
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        app.findViewById<View>(R.id.input_station)!!.performClick()
        // searchAndPickFirst gives the names listed before the pick, so Bremen Sielwall must be
        // the only match for Bremen S.
        assertEquals(listOf("Bremen Sielwall"), searchAndPickFirst(app, "Bremen S"))
        assertEquals("Bremen Sielwall", app.findViewById<TextView>(R.id.input_station)!!.text.toString())
    }

    @Test
    fun anotherAppGetsTheStopPickedForIt() {
        // StationFinder is built directly rather than through start(); its controller is assigned
        // so that teardown pauses, stops and destroys it.
        val c = Robolectric.buildActivity(StationFinder::class.java, Intent("de.talnolor.android.ACTION_GET_STOP")).setup()
        controller = c
        searchAndPickFirst(c.get(), "Domsh")
        // The picked stop comes back as the activity's result, with its name in the name extra.
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).resultCode)
        assertEquals("Bremen Domsheide", shadowOf(c.get()).resultIntent.getStringExtra("name"))
    }

    @Test
    fun geoLinkPlansATripToThePlace() {
        val app = start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:53.0748,8.8095?q=Domsheide")))
        // the place is the destination, still to be refined; the start is the current position
        assertEquals("Domsheide", app.findViewById<TextView>(R.id.input_target)!!.text.toString())
    }
}
