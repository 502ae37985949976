/*
 * Builds the list lazily: the first createView call makes the list and caches it in view, and
 * getContentView returns that cache. Until createView has run, getContentView gives null. Each row
 * is plain text with click handling only, so the location names are the whole content.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.data.Location
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.flyout.FlyoutProvider

/** The flyout of a marker cluster: the clustered locations in a list; choosing one selects it on the map. */
class ClusterFlyoutProvider(context: Context, private val viewModel: MapViewModel, val locations: List<Location>) : FlyoutProvider(context) {
    private var view: View? = null

    /**
     * A later call returns the cached list, even for another container, so the rows are built once
     * per provider.
     */
    override fun createView(container: ViewGroup): View? = view ?: LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // 16 dp converted to pixels by screen density: at density 2 this is 32 px around the list
        // and 16 px above and below each row.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        for (location in locations) {
            addView(TextView(context).apply {
                text = location.name
                setPadding(0, padding / 2, 0, padding / 2)
                setOnClickListener { viewModel.select(location, zoomToLocation = true) }
            })
        }
        view = this
    }

    override fun getFragment(): Fragment? = null
    override fun isSticky() = false
    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.LIST
    override fun getPeekView(): View? = null
    override fun getContentView(): View? = view
    override fun trackingName() = "cluster"
}
