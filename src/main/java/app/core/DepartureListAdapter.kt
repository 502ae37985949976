package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import de.talnolor.android.R

/**
 * The departures of one station as list rows (haf_view_station_list_item: line, direction, time, the minutes
 * left with [countdownEnabled]). [filterResult] keeps the entries of its products (0: all) once [refreshFilter]
 * applies it; [sortMode] 3 orders them by departure time, else they keep the board's order.
 */
class DepartureListAdapter(private val countdownEnabled: Boolean) : BaseAdapter() {
    private var items: List<TripContext> = emptyList()

    /** The entries the rows show. */
    var filteredItems: List<TripContext> = emptyList()
        private set

    var filterResult = 0

    var sortMode = 0

    /** Shows [data] (null: none); call from the UI thread. */
    fun setData(data: List<TripContext>?, context: Context) {
        items = data.orEmpty()
        refreshFilter()
        notifyDataSetChanged()
    }

    /** Applies [filterResult] and [sortMode] to the entries; the rows follow on the next [notifyDataSetChanged]. */
    fun refreshFilter() {
        val kept = items.filter { filterResult <= 0 || it.journey.product.productClass and filterResult != 0 }
        filteredItems = if (sortMode == 3) kept.sortedBy { it.calendar.withTime(it.stop.departureTime).getTimeInMillis() } else kept
    }

    override fun getCount(): Int = filteredItems.size

    override fun getItem(position: Int): TripContext = filteredItems[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.haf_view_station_list_item, parent, false)
        val entry = filteredItems[position]
        val context = parent.context
        row.findViewById<TextView>(R.id.text_station_list_product).text = entry.journey.product.name
        row.findViewById<TextView>(R.id.text_station_list_direction).text = entry.journey.destination
        row.findViewById<TextView>(R.id.text_station_list_time).text = stationListTimeText(context, entry.calendar, entry.stop.departureTime, countdownEnabled)
        row.findViewById<TextView>(R.id.text_station_list_delay).text = ""
        row.findViewById<View>(R.id.text_station_list_history).visibility = View.GONE
        return row
    }
}
