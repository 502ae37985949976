package de.talnolor.places

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.TariffListScreen
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Favourites and recent locations (B7), location information (B6), my addresses (B9), from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
class PlacesHistoryTest : PlacesStart() {
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** B6: a stop tapped in the favourites opens its information, its name and its products with their lines. */
    @Test
    fun aRecentStopInTheFavouritesOpensItsInfo() {
        History.resetRepositories()
        History.add(Location("Bremen Domsheide", 1, stationNumber = 9013925))
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_FAVORITES"))
        (waitFor { app.findViewById<View>(R.id.text_history_item_title) }.parent.parent.parent as View).performClick()
        val screen = waitFor { (app.viewNavigation!!.mainContainerFragment as? TariffListScreen)?.takeIf { it.productsAdapter.getCount() > 0 } }
        idle()
        assertEquals("Bremen Domsheide", screen.requireView().findViewById<TextView>(R.id.text_location_name)!!.text.toString())
        assertEquals(listOf("Tram", "Tram 6", "Bus", "Bus 25"), texts(screen.requireView().findViewById(R.id.location_info_products)))
    }

    @Test
    fun myAddressesLinkAddsAnAddressPickedBySearch() {
        val app = start(Intent(Intent.ACTION_VIEW, Uri.parse("vbnfahrplaner://addresses")))
        waitFor { app.findViewById<View>(R.id.button_takemethere_add) }.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.text_favorite_personal_name)!!.setText("Arbeit")
        dialog.findViewById<View>(R.id.text_location_name)!!.performClick()
        searchAndPickFirst(app, "Domsh")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_add)!!.performClick()
        idle()
        val list = app.findViewById<RecyclerView>(R.id.list_takemethere_locations)!!
        waitFor { list.getChildAt(0) }
        assertEquals(listOf(listOf("Arbeit", "Bremen Domsheide")), (0 until list.childCount).map { texts(list.getChildAt(it)) })
    }
}
