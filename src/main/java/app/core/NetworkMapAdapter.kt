package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import de.talnolor.data.maps.NetworkMap
import de.talnolor.ui.view.CustomListView

/** Missing class, written from its callers: the network maps of a location, one row with its name each. */
class NetworkMapAdapter(private val context: Context) : BaseListAdapter() {
    @JvmField
    var maps: List<NetworkMap> = emptyList()

    fun updateMaps() = notifyDataSetChanged()

    override fun getCount() = maps.size

    override fun getView(position: Int, parent: CustomListView): View = TextView(context).apply { text = maps[position].description }
}
