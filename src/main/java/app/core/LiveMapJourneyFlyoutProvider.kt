/*
 * Builds the flyout for a tapped live map vehicle and ties the map's journey state to the flyout's
 * lifetime. onPrepare asks the view model to show the journey, createView builds the text rows
 * once and keeps them, and onClosed clears the focused journey and the highlight. Building the
 * view also highlights the next stop's marker. getContentView returns the kept view, so it is null
 * until createView has run.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.data.MatchingJourney
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.view.BasicMapContent

/**
 * The flyout of a live map vehicle: its line, direction, and the previous and next stop; the
 * journey's route is shown on the map while it is open, and cleared when it closes.
 */
class LiveMapJourneyFlyoutProvider(
    context: Context,
    private val viewModel: MapViewModel,
    private val mapComponent: MapComponent,
    private val liveMap: LiveMap?,
    val journey: MatchingJourney,
    private val productFilter: LiveMapProductFilter,
    private val highlightController: LocationHighlightController,
    private val mapContent: BasicMapContent,
) : FlyoutProvider(context) {
    private var view: View? = null

    override fun onPrepare() {
        viewModel.showJourney(journey.journey)
    }

    override fun onClosed(closedManually: Boolean, wasCollapsed: Boolean) {
        super.onClosed(closedManually, wasCollapsed)
        viewModel.setFocusedJourney(null)
        // A highlight with no location removes the old one: submit turns off the markers of the
        // previous location and turns on none.
        highlightController.submit(LocationHighlightController.Highlight(null))
    }

    /**
     * Later calls return the kept layout, so the next stop is highlighted only on the first build.
     */
    override fun createView(container: ViewGroup): View? = view ?: LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply {
            // Null parts are dropped before joining, so a journey with no last stop shows only the
            // product name.
            text = listOfNotNull(journey.journey.product.name, journey.lastStop?.location?.name).joinToString(" → ")
            textSize = 18f
        })
        journey.previousStop?.let { stop -> addView(TextView(context).apply { text = stop.location.name }) }
        journey.nextStop?.let { stop ->
            addView(TextView(context).apply { text = stop.location.name })
            highlightController.submit(LocationHighlightController.Highlight(stop.location))
        }
        view = this
    }

    override fun getFragment(): Fragment? = null
    override fun isSticky() = false
    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.LOCATION
    override fun getPeekView(): View? = null
    override fun getContentView(): View? = view
    override fun trackingName() = "livemap-journey"
}
