/*
 * getCount and getView both index section.gisData.navigationElements, so positions 0 until its
 * size map to its elements; each getView call inflates a new row.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.ConSection
import de.talnolor.ui.view.CustomListView

/** One row per navigation element of a walk section: its instruction and distance. */
class QuickWalkInstructionsAdapter(private val context: Context, private val section: ConSection) : BaseListAdapter() {
    override fun getCount(): Int = section.gisData.navigationElements.size

    override fun getView(position: Int, parent: CustomListView): View? {
        val element = section.gisData.navigationElements[position]
        return LayoutInflater.from(context).inflate(R.layout.haf_view_quick_walk_instruction, parent, false).apply {
            // An element without a description shows its name instead.
            findViewById<TextView>(R.id.text_walk_instruction).text = element.description ?: element.name
            // A distance of 0 or less leaves the distance text empty; 120, for example, is
            // formatted into haf_distance_meter.
            findViewById<TextView>(R.id.text_walk_distance).text =
                if (element.distance > 0) context.getString(R.string.haf_distance_meter, element.distance) else null
        }
    }
}
