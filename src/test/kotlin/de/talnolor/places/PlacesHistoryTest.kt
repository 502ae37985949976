/*
 * Puts known stations into the stored history and opens the favourites, station board and
 * my-addresses screens of the launcher to check what history rows, their stars and the address
 * list do. History.resetRepositories and History.add set the history before start(), so the rows
 * shown are predictable. texts() flattens a view tree into its TextView strings in child order, so
 * whole rows and product lists can be compared as lists.
 */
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
import de.talnolor.ui.history.view.LocationHistoryItemView
import de.talnolor.ui.view.FavoriteAndDistanceView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Favourites and recent locations, location information, my addresses, from the launcher's start. */
@RunWith(RobolectricTestRunner::class)
class PlacesHistoryTest : PlacesStart() {
    /**
     * Depth first: a TextView gives its text, a ViewGroup joins its children's texts in child
     * order, and anything else, null included, gives nothing. A row with a title TextView and a
     * layout holding one more TextView yields [title, that text].
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A stop tapped in the favourites opens its information, its name and its products with their lines. */
    @Test
    fun aRecentStopInTheFavouritesOpensItsInfo() {
        // The history holds exactly this one stop before the activity starts, so the first history
        // title found belongs to it.
        History.resetRepositories()
        History.add(Location("Bremen Domsheide", 1, stationNumber = 9013925))
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_FAVORITES"))
        (waitFor { app.findViewById<View>(R.id.text_history_item_title) }.parent.parent.parent as View).performClick()
        // Waits until the info screen's products adapter has entries; idle() afterwards lets the
        // queued binding work run before the views are read.
        val screen = waitFor { (app.viewNavigation!!.mainContainerFragment as? TariffListScreen)?.takeIf { it.productsAdapter.getCount() > 0 } }
        idle()
        assertEquals("Bremen Domsheide", screen.requireView().findViewById<TextView>(R.id.text_location_name)!!.text.toString())
        // The flattened texts of the products view list each product name followed by its line, in
        // view order.
        assertEquals(listOf("Tram", "Tram 6", "Bus", "Bus 25"), texts(screen.requireView().findViewById(R.id.location_info_products)))
    }

    /** The stars of a recent place and of the location search keep them as favourites; the favourites open a place each time. */
    @Test
    fun starredPlacesStayFavouritesAndTheFavouritesOpenThemEachTime() {
        History.resetRepositories()
        val universitaet = Location("Bremen Universität", 1, stationNumber = 9014305)
        val sielwall = Location("Bremen Sielwall", 1, stationNumber = 9014012)
        History.add(universitaet)
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_FAVORITES"))
        // Looks the row up again on each call: finds views showing the stop's name and climbs
        // their parents to the first LocationHistoryItemView, so no view from before a navigation
        // is reused.
        fun row() = waitFor { ArrayList<View>().also { app.window.decorView.findViewsWithText(it, universitaet.name, View.FIND_VIEWS_WITH_TEXT) }
            .firstNotNullOfOrNull { text -> generateSequence(text.parent) { it.parent }.firstOrNull { it is LocationHistoryItemView } as View? } }
        row().findViewById<FavoriteAndDistanceView>(R.id.location_compass_favorite)!!.favoriteButton.performClick()
        // takeIf turns false into null, so waitFor keeps polling until History reports the stop as
        // a favourite.
        waitFor { History.isFavorite(universitaet).takeIf { it } }
        // Opens the starred stop and goes back twice, so the row must still open the info screen
        // after a return.
        repeat(2) {
            row().performClick()
            waitFor { app.viewNavigation!!.mainContainerFragment as? TariffListScreen }
            app.onBackPressedDispatcher.onBackPressed()
            idle()
        }
        // The station board's input opens the location search, where the star of a search result
        // marks the second stop.
        controller!!.newIntent(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        waitFor { app.findViewById<View>(R.id.input_station) }.performClick()
        waitFor { app.findViewById<EditText>(R.id.input_location_name) }.setText("Bremen S")
        val results = app.findViewById<RecyclerView>(R.id.list_location_results)!!
        // A result row is picked by whether its flattened texts contain the stop's name, so the
        // order of the results does not matter.
        waitFor { (0 until results.childCount).map(results::getChildAt).firstOrNull { sielwall.name in texts(it) } }.findViewById<FavoriteAndDistanceView>(R.id.location_compass_favorite)!!.favoriteButton.performClick()
        waitFor { History.isFavorite(sielwall).takeIf { it } }
        // the app keeps the storage of its first test (PrefsStorage), so the next tests get the history back as it was
        listOf(universitaet, sielwall).forEach { History.markAsFavorite(it, false) }
    }

    @Test
    fun myAddressesLinkAddsAnAddressPickedBySearch() {
        // The addresses link opens the my-addresses screen, whose add button shows a dialog for a
        // name and a location.
        val app = start(Intent(Intent.ACTION_VIEW, Uri.parse("vbnfahrplaner://addresses")))
        waitFor { app.findViewById<View>(R.id.button_takemethere_add) }.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.text_favorite_personal_name)!!.setText("Arbeit")
        // The location field opens the location search; searchAndPickFirst picks the first match
        // there, and the latest dialog is then looked up again to press add.
        dialog.findViewById<View>(R.id.text_location_name)!!.performClick()
        searchAndPickFirst(app, "Domsh")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_add)!!.performClick()
        idle()
        val list = app.findViewById<RecyclerView>(R.id.list_takemethere_locations)!!
        waitFor { list.getChildAt(0) }
        // Exactly one row is expected, and its texts in view order are the given name and then the
        // picked stop.
        assertEquals(listOf(listOf("Arbeit", "Bremen Domsheide")), (0 until list.childCount).map { texts(list.getChildAt(it)) })
    }
}
