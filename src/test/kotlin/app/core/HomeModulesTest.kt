package app.core

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.home.view.HomeModuleNearbyPoiView
import de.talnolor.home.view.HomeModuleRssView
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import de.talnolor.main.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's modules, as configured and stored, and the shipped home screen from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeModulesTest {
    @After
    fun resetConfig() {
        listOf("HOME_MODULE", "HOME_MODULE_STATE").forEach { ConfigInitializer.instance.set(it, null) }
    }

    private fun <T> await(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun configuredModulesSplitByStateAndAStoredOrderComesFirst() {
        ConfigInitializer.instance.set("HOME_MODULE", "map,unknown,rss,nearbydepartures,tickets")
        ConfigInitializer.instance.set("HOME_MODULE_STATE", "VISIBLE,INVISIBLE,VISIBLE")
        val viewModel = HomeViewModel(RuntimeEnvironment.getApplication())
        val visible = viewModel.visibleModules.also { it.observeForever { } }
        viewModel.invisibleModulesHint.observeForever { }
        // unknown names are dropped; states pair with the known modules by index, missing ones are VISIBLE
        assertEquals(listOf("map", "nearbydepartures", "tickets"), await { visible.value?.takeIf { it.isNotEmpty() } }.map { it.identifier })
        assertEquals(listOf("rss"), viewModel.invisibleModules.value!!.map { it.identifier })
        assertEquals(1, Regex("\\d+").find(viewModel.invisibleModulesHint.value!!)!!.value.toInt())

        // a stored order (as the editor saves it) puts its modules first; the others follow as configured
        val modules = HomeModules.toHomeModules(listOf("tickets", "map"))
        viewModel.repository.saveHomeModules(modules, listOf(HomeModuleItem.State.VISIBLE, HomeModuleItem.State.VISIBLE))
        assertEquals(listOf("tickets", "map", "nearbydepartures"), await { visible.value?.takeIf { it[0].identifier == "tickets" } }.map { it.identifier })

        // the editor's unticked modules stay hidden (and the configured hidden one shown when ticked), also on the next start
        val all = HomeModules.toHomeModules(listOf("tickets", "map", "rss", "nearbydepartures"))
        viewModel.repository.saveHomeModules(all, listOf("INVISIBLE", "INVISIBLE", "VISIBLE", "VISIBLE").map { HomeModuleItem.State.valueOf(it) })
        val next = HomeViewModel(RuntimeEnvironment.getApplication()).apply { invisibleModulesHint.observeForever { } }
        assertTrue(await { next.invisibleModulesHint.value }.startsWith("2 Module sind ausgeblendet"))
        assertEquals(listOf("tickets", "map"), next.invisibleModules.value!!.map { it.identifier })
    }

    @Test
    fun anOldStoredModuleListKeepsEachModulesStatePastAModuleNoLongerKnown() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.haf_preference_home_screen), 0).edit()
            .putString(app.getString(R.string.haf_preference_home_screen_module_list), "map,unknown,rss")
            .putString(app.getString(R.string.haf_preference_home_screen_module_state_list), "VISIBLE,INVISIBLE,VISIBLE")
            .commit()
        ConfigInitializer.instance.set("HOME_MODULE", "map,rss,tickets")
        val visible = HomeViewModel(app).visibleModules.also { it.observeForever { } }
        assertEquals(listOf("map", "rss", "tickets"), await { visible.value?.takeIf { it.isNotEmpty() } }.map { it.identifier })
    }

    /**
     * The home stack, chosen in the launcher's menu, shows the shipped modules but the hidden one (hinted); the map
     * module shows its map; the news module the items of the first channel, on this first start too; by the device, the
     * nearby stations' departures and the places nearby.
     */
    @Test
    fun homeStackShowsTheShippedModulesWithTheNearbyDeparturesAndPlaces() {
        val server = hci.HciStubServer.start()
        val news = rss.RssStubServer.start()
        server.newsServer = news.url()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        ConfigInitializer.instance.set("HOME_MODULE_STATE", "VISIBLE,VISIBLE,VISIBLE,INVISIBLE")
        val app = launch().get()
        shadowOf(app.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        try {
            app.open<HomeFragment>(Home)
            val screen = awaitValue { (app.viewNavigation!!.mainContainerFragment as HomeFragment).takeIf { it.moduleAdapter.modules.isNotEmpty() } }
            assertEquals(listOf("nearbydepartures", "activeconnection", "map", "rss", "nearbypois"), screen.moduleAdapter.modules.map { it.identifier })
            assertEquals(5, screen.moduleAdapter.moduleViews.size)
            val hint = screen.requireView().findViewById<TextView>(R.id.view_home_module_edit_home_screen_description)!!
            assertTrue(hint.text.startsWith("1 "))
            // the map module shows its map in the home screen's list and the screen asks for the position
            val map = screen.moduleAdapter.moduleViews[2] as HomeModuleMapView
            assertTrue(map.isAttachedToWindow && screen.childFragmentManager.findFragmentById(R.id.home_module_map_fragment) === map.mapScreen)
            assertTrue(screen.locationBindId >= 0)
            val rss = screen.moduleAdapter.moduleViews[3] as HomeModuleRssView
            assertEquals(listOf("Bauarbeiten am Domsheide", "Neue Buslinie 25 ab Montag"), awaitValue { rss.adapter.items.map { it.title }.takeIf { it.isNotEmpty() } })

            // the device stands by the Domsheide
            shadowOf(locations).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 53.0749; longitude = 8.8094; time = System.currentTimeMillis()
            })
            val departures = screen.moduleAdapter.moduleViews[0] as HomeModuleNearbyDeparturesView
            val page = awaitValue { departures.departuresLoader?.pages?.firstOrNull() as? LocationDeparturesPageFragment }
            assertEquals("Bremen Domsheide", page.location.name)
            val rows = awaitValue { page.view?.findViewById<ListView>(R.id.list_location_products)?.adapter?.takeIf { it.count > 0 } }
            assertTrue((0 until rows.count).all { (rows.getItem(it) as TripContext).stop.location.name == "Bremen Domsheide" })
            val places = screen.moduleAdapter.moduleViews[4] as HomeModuleNearbyPoiView
            assertEquals(listOf("Bremer Roland"), awaitValue { places.locations?.map { it.name } })

            // another stack, then the home stack again while the position is fresh: its new modules get that position
            app.open<SettingsFragment>(Settings)
            val again = app.open<HomeFragment>(Home)
            val departuresAgain = awaitValue { again.moduleAdapter.moduleViews.firstOrNull() as? HomeModuleNearbyDeparturesView }
            assertEquals("Bremen Domsheide", awaitValue { (departuresAgain.departuresLoader?.pages?.firstOrNull() as? LocationDeparturesPageFragment)?.location?.name })
            assertEquals(listOf("Bremer Roland"), awaitValue { (again.moduleAdapter.moduleViews[4] as HomeModuleNearbyPoiView).locations?.map { it.name } })
        } finally {
            ConfigInitializer.instance.set("HCI_URL", null)
            server.stop()
            news.stop()
        }
    }
}
