/*
 * Builds the map flyout of one connection section from flags given at construction: a vertical
 * list with an optional name header and optional end stops. The view is built once in createView
 * and reused by later calls and by getContentView. onPrepare zooms the view model to the section
 * when asked to. No fragment or peek view is supplied.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.view.BasicMapContent

/**
 * The flyout of a connection's section without a journey (a walk, a transfer): its name as header,
 * and its stops from departure to arrival; the map zooms to the section when it opens.
 */
class ConnectionSectionFlyoutProvider(
    context: Context,
    val connection: Connection,
    val section: ConSection,
    private val viewModel: MapViewModel,
    private val mapComponent: MapComponent,
    private val showsHeader: Boolean,
    private val showsStops: Boolean,
    private val zoomsToSection: Boolean,
    private val mapContent: BasicMapContent,
) : FlyoutProvider(context) {
    /**
     * Null until createView first runs; after that, createView and getContentView return this same
     * view.
     */
    private var view: View? = null

    override fun onPrepare() {
        // Left out when the flag is off, so opening the flyout keeps the map where it is.
        if (zoomsToSection) viewModel.zoom(section)
    }

    override fun createView(container: ViewGroup): View? = view ?: LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // 16 dp turned into pixels for all four sides, e.g. density 2.0 gives 32 px, cut to a
        // whole number.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        if (showsHeader) addView(TextView(context).apply {
            // A section without a name shows its type's enum constant name instead.
            text = section.name ?: section.type.name
            textSize = 18f
        })
        // Only departure and arrival are listed; any stops between them are not shown.
        val stops = if (showsStops) listOf(section.departureStop, section.arrivalStop) else emptyList()
        for (stop in stops) addView(TextView(context).apply { text = stop.location.name })
        view = this
    }

    override fun getFragment(): Fragment? = null
    override fun isSticky() = false
    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.LOCATION
    override fun getPeekView(): View? = null
    /**
     * Null if asked before createView has built the view.
     */
    override fun getContentView(): View? = view
    override fun trackingName() = "connection-section"
}
