/*
 * Base of the map flyouts about one location. createView builds a padded vertical layout with the
 * location's name as its heading, lets a subclass append rows through addContent, and keeps the
 * result. getContentView returns the kept layout, so it is null until createView has run.
 * Subclasses add clickable text rows with addButton.
 */
package app.core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnolor.data.Location
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.maps.flyout.FlyoutProvider

/**
 * A flyout about one location of the map: its name and, below, what the subclass adds (buttons,
 * details). The view is built once and kept.
 */
abstract class LocationFlyoutProvider(context: Context, val location: Location) : FlyoutProvider(context) {
    private var view: LinearLayout? = null

    override fun createView(container: ViewGroup): View? = view ?: LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply {
            text = location.name
            gravity = Gravity.START
            textSize = 18f
        })
        // This runs before the layout is kept and only on the first build, so a subclass's rows
        // are added once.
        addContent(this)
        view = this
    }

    /** Adds the flyout's own rows below the location's name. */
    protected open fun addContent(layout: LinearLayout) {}

    protected fun addButton(layout: LinearLayout, text: CharSequence, onClick: () -> Unit) {
        layout.addView(TextView(context).apply {
            this.text = text
            isClickable = true
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            // Only vertical padding of 8 dp is added, so the button text lines up with the name
            // under the layout's 16 dp side padding.
            setPadding(0, padding, 0, padding)
            setOnClickListener { onClick() }
        })
    }

    override fun getFragment(): Fragment? = null
    override fun isSticky() = false
    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.LOCATION
    override fun getPeekView(): View? = null
    override fun getContentView(): View? = view
}
