package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.data.MapGeometry
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.maps.flyout.FlyoutProvider

/** The flyout of a geometry on the map (a service area): its title, and its link, which opens in the browser. */
class MapGeometryFlyoutProvider(context: Context, val geometry: MapGeometry) : FlyoutProvider(context) {
    private var view: View? = null

    override fun createView(container: ViewGroup): View? = view ?: LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        geometry.title?.let { title -> addView(TextView(context).apply { text = title; textSize = 18f }) }
        geometry.url?.takeIf { it.isNotBlank() }?.let { url ->
            addView(TextView(context).apply {
                text = url
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            })
        }
        view = this
    }

    override fun getFragment(): Fragment? = null
    override fun isSticky() = false
    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.LOCATION
    override fun getPeekView(): View? = null
    override fun getContentView(): View? = view
    override fun trackingName() = "geometry"
}
