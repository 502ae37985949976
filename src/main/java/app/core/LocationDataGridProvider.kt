/*
 * Gives a location no description and builds its expanded view as a vertical stack with one
 * DynamicDataGridLayout per data grid. It returns null when the location has no grids.
 */
package app.core

import android.content.Context
import android.widget.LinearLayout

import de.talnolor.data.Location
import de.talnolor.ui.view.DynamicDataGridLayout

class LocationDataGridProvider(private val context: Context) : LocationContentProvider {

    override fun getDescription(location: Location): String? = null

    override fun getExpandedContent(location: Location): ViewCallbacks? {
        val grids = location.dataGrids

        if (grids.isEmpty()) {
            return null
        }

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // Views are added in the grid list's order, so the first grid appears at the top.
        grids.forEach { grid ->
            DynamicDataGridLayout(layout.context).apply {
                dataGrid = grid
            }.let(layout::addView)
        }

        return ViewCallbacks(layout)
    }
}
