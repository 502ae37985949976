/*
 * Robolectric tests that build MapViewModel from a named configuration and check what it
 * publishes. They cover quick selection layers against the camera zoom, traffic tile URLs against
 * the time offset, the hint for a position outside the map's area, and how LiveMapDataProvider
 * reloads an item whose key stays the same. Each model comes from mapViewModel, which waits for
 * mapState, so no test touches a model before its configuration has been applied. Results produced
 * off the test thread are awaited with idleUntil, which gives up silently after five seconds, so
 * the assertion after it reports any timeout.
 */
package de.talnolor.map.viewmodel

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.os.bundleOf
import app.core.LiveMapDataProvider
import app.core.TrafficTileProvider
import de.talnolor.data.GeoPoint
import de.talnolor.android.R
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.view.MapHintContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Checks done, then idles the main looper and sleeps 10 ms, until done holds or 5000 ms have
     * passed; it never throws, so an unmet condition only shows in the next assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling runs the tasks and LiveData dispatches that background work has posted to the
            // main thread, and the sleep gives that work time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The configuration name travels in the argument bundle under ARG_CONFIG_NAME, and the model
     * is returned only after mapState has a value or the wait has run out.
     */
    private fun mapViewModel(config: String) = MapViewModel(context, bundleOf(MapViewModel.ARG_CONFIG_NAME to config)).also { model ->
        idleUntil { model.mapState.value != null }
    }

    /**
     * An owner already in RESUMED, so observers bound to it receive values at once and are never
     * removed during a test.
     */
    private fun resumedOwner() = object : LifecycleOwner {
        // Setting currentState directly moves the registry to RESUMED without an activity, and the
        // registry is kept in a property so the getter returns the same instance each time.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle get() = registry
    }

    /** The camera shows central Bremen (8.80-8.83 E, 53.07-53.09 N). */
    private fun MapViewModel.moveCamera(zoom: Float) = onCameraChange(
        ZoomPositionBuilder().setBoundsValue(GeoPoint(53.07, 8.80), GeoPoint(53.09, 8.83)).setZoomValue(zoom)
    )

    /** The mobility map's quick selection comes from its configuration; a server layer switched on shows only below its zoom limit. */
    @Test
    fun quickSelectionLayerShowsBelowItsZoomLimit() {
        val model = mapViewModel("mobilitymap")
        // The group ids are compared as a list, so a change in their order fails the test as well
        // as a change in their set.
        assertEquals(listOf("stops", "sharing", "pois", "traffic"), model.mobilityMapState.value!!.featureGroups.map { it.id })
        // At zoom 12 the enabled traffic item must yield a layer, while at zoom 17 it must yield
        // none, which puts the limit between the two.
        model.moveCamera(12f)
        model.setQuickSelectionItemEnabled(model.mobilityMapState.value!!.findTrafficItem(), true)
        idleUntil { model.haitiLayers.value.isNotEmpty() }
        // The entry stored under "traffic" carries the set of ids as the first part of its pair.
        assertEquals(setOf("traffic"), model.haitiLayers.value["traffic"]?.first)
        model.moveCamera(17f)
        // updateLayers recomputes the layers for the zoom of the last camera change, and that is
        // what clears the traffic entry at zoom 17.
        model.updateLayers()
        idleUntil { model.haitiLayers.value.isEmpty() }
        assertTrue(model.haitiLayers.value.isEmpty())
    }

    /** The traffic news map's traffic tiles cover the tile's area (in metres) at the chosen time; an offset of -1 hides them. */
    @Test
    fun trafficNewsTilesCoverTheTileAreaAtTheChosenTime() {
        val model = mapViewModel("trafficnews")
        // The same provider is used before and after the offset changes, so it must read
        // trafficTimeOffset from the model each time a URL is built.
        val tiles = TrafficTileProvider(context, model).apply { setEnabled(true) }
        val url = tiles.getTileUrl(1, 1, 0).toString()
        assertTrue(url, url.startsWith("http://127.0.0.1/maptiles/traffic?bbox=") && url.contains("&time="))
        val bbox = url.substringAfter("bbox=").substringBefore("&").split(",").map { it.toDouble() }
        // The expected box runs from 0,0 to 20037508.34 on both axes, and each parsed value may
        // differ by up to 0.01 because the URL carries decimal text.
        listOf(0.0, 0.0, 20037508.34, 20037508.34).zip(bbox).forEach { (expected, actual) -> assertEquals(expected, actual, 0.01) }
        model.trafficTimeOffset.value = -1
        // With the offset at -1, getTileUrl returns null, so the map requests no traffic tile at
        // all.
        assertNull(tiles.getTileUrl(1, 1, 0))
    }

    /** A position outside the map's area (Munich) is not zoomed to; the map's hint bar says so instead. */
    @Test
    fun positionOutsideTheMapAreaShowsAHint() {
        val model = mapViewModel("mobilitymap")
        // The map's area must be known before the outside position is requested, so the test waits
        // for boundingBoxMax.
        idleUntil { model.boundingBoxMax.value != null }
        // handleMessages binds the hint view to the model through an owner that is already
        // resumed, so emitted hints reach the view at once.
        val hints = MapHintContainerView(context, null).apply { handleMessages(resumedOwner(), model) }
        val message = context.getString(R.string.haf_map_notification_position_outside)
        // The current event is kept so that assertSame can show, by identity, that the position
        // raised no new zoom request.
        val zoomBefore = model.zoomRequestEvent.value
        model.zoom(ZoomPositionBuilder().setBoundsValue(GeoPoint(48.14, 11.58)))
        idleUntil { message in hints.activeHints }
        // activeHints alone does not prove the hint was drawn, so the text of each child row is
        // read as well.
        val texts = (0 until hints.childCount).map { hints.getChildAt(it).findViewById<TextView>(R.id.map_notification_text).text.toString() }
        assertTrue(texts.toString(), message in texts)
        assertSame(zoomBefore, model.zoomRequestEvent.value)
    }

    /** A map layer keying its objects by name keeps its item shown when the object comes again changed under the same name. */
    @Test
    fun layerItemStaysShownWhenItsObjectComesAgainUnderTheSameKey() {
        val source = MutableLiveData(listOf("Domsheide" to 1))
        val layer = object : LiveMapDataProvider<Pair<String, Int>, String>() {
            // Keying by name makes ("Domsheide", 1) and ("Domsheide", 2) the same object for the
            // provider.
            override fun Pair<String, Int>.keyOf(): Any = first
            override fun isAttachable() = true
            override fun getSource(): LiveData<List<Pair<String, Int>>> = source
            override suspend fun fetchItem(baseObject: Pair<String, Int>, context: Context) = baseObject.first
        }
        val shown = mutableSetOf<String>()
        var loads = 0
        // The first callback adds an item and counts loads, and the second removes one. Had the
        // old item been removed after its replacement was added, the set would end up empty.
        layer.attach(context, resumedOwner(), { shown += it; loads++ }, { shown -= it })
        idleUntil { loads == 1 }
        // Same key with a new value: the test expects a second fetch, which brings loads to 2.
        source.value = listOf("Domsheide" to 2)
        idleUntil { loads == 2 }
        assertEquals(setOf("Domsheide"), shown)
    }
}
