package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.JourneyHandle
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.StringUtils

/** A row of the station board list: one departure or arrival ([entry]) of a loaded board ([result]). */
sealed class StationListItem(val entry: TripContext, val result: StationListResult) {
    /** Whether the row also shows the train's route (click area 0 switches it). */
    var historyShown = false
        private set

    fun toggleHistory() {
        historyShown = !historyShown
    }

    abstract val scheduledTime: Int

    /** -1 without realtime data. */
    abstract val realtimeTime: Int

    /** Minutes late (negative: early); Int.MIN_VALUE without realtime data. */
    val delay: Int
        get() = if (realtimeTime < 0) Int.MIN_VALUE else ByteArrayTools.calculateDelay(ConnectionUtils.timeDifference(realtimeTime, scheduledTime))
}

class Departure(entry: TripContext, result: StationListResult) : StationListItem(entry, result) {
    override val scheduledTime: Int get() = entry.stop.departureTime
    override val realtimeTime: Int get() = entry.stop.rtDepartureTime

    /** Where the train goes; null when the journey names none. */
    val destinationLocationId: String? get() = entry.journey.destination
}

class Arrival(entry: TripContext, result: StationListResult) : StationListItem(entry, result) {
    override val scheduledTime: Int get() = entry.stop.arrivalTime
    override val realtimeTime: Int get() = entry.stop.rtArrivalTime

    /** Where the train comes from; null when the journey names none. */
    val originLocationId: String? get() = entry.journey.origin
}

/** A loaded station board as its rows see it. */
class StationListResult(val result: JourneyStops) {
    val requestDate: MyCalendar? get() = result.searchRequest.requestDate

    /** The board comes from the offline timetable. */
    val isDeprecatedOfflineOnlyRequest: Boolean get() = result.isOffline

    /** The station the board is for. */
    val detailsLocation: Location get() = result.searchRequest.location

    fun getLocationContainer(): StationListLocations = StationListLocations(result)
}

/** The stations of a board's entries, by entry index. */
class StationListLocations(private val result: JourneyStops) {
    fun getLocation(index: Int): Location = result.get(index).stop.location
}

/** The journey of a row and the index of the row's entry in its board ([nodeDest]: the station where an arrival ends). */
class JourneyDetailsId(val handle: JourneyHandle, val nodeDest: Int)

/**
 * The rows of a station board ([StationTableFacade.stationTableItems]): line, direction, time and
 * delay. A tap on the time is click area 0, on the rest of the row area 1; a tap on the line
 * reports the product. Grouped mode orders the rows by line and direction, countdown mode shows
 * the minutes until the departure instead of the time.
 */
class StationListAdapter(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val isDeparture: Boolean,
    private val onItemClick: (item: StationListItem, clickArea: Int, detailsId: JourneyDetailsId?, position: Int, result: StationListResult) -> Unit,
    private val onProductClick: (item: StationListItem, productId: String?) -> Unit,
) : RecyclerView.Adapter<StationListAdapter.Holder>() {

    /** The board shown, with the entries of the selected products. */
    var currentData: StationTableData? = null
        private set

    private var items: List<StationListItem> = emptyList()
    private var countdown = false
    private var grouped = false

    fun setupWithStationTableFacade(facade: StationTableFacade) {
        facade.stationTableItems.observe(owner) { data ->
            currentData = data
            rebuild()
        }
    }

    fun setCountdownEnabled(enabled: Boolean) {
        countdown = enabled
        notifyDataSetChanged()
    }

    fun setGroupedEnabled(enabled: Boolean) {
        grouped = enabled
        rebuild()
    }

    private fun rebuild() {
        val data = currentData
        val board = data?.result
        items = if (data == null || board == null) {
            emptyList()
        } else {
            val result = StationListResult(board)
            val rows = data.entries.map { if (isDeparture) Departure(it, result) else Arrival(it, result) }
            if (grouped) rows.sortedWith(compareBy({ it.entry.journey.product.name }, { if (isDeparture) it.entry.journey.destination else it.entry.journey.origin })) else rows
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.haf_view_station_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val journey = item.entry.journey
        holder.product.text = journey.product.name
        holder.product.setOnClickListener { onProductClick(item, journey.product.id) }
        holder.direction.text = if (isDeparture) journey.destination else journey.origin
        holder.time.text = stationListTimeText(context, item.entry.calendar, item.scheduledTime, countdown)
        val delay = item.delay
        holder.delay.text = when {
            delay == Int.MIN_VALUE -> ""
            delay >= 0 -> "+$delay"
            else -> delay.toString()
        }
        holder.history.visibility = if (item.historyShown) View.VISIBLE else View.GONE
        holder.history.text = listOfNotNull(journey.origin, journey.destination).joinToString(" " + context.getString(R.string.haf_arrow_right) + " ")
        holder.time.setOnClickListener {
            onItemClick(item, 0, null, holder.bindingAdapterPosition, item.result)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener {
            val board = item.result.result
            val nodeDest = (0 until board.size()).indexOfFirst { board.get(it) == item.entry }
            val detailsId = journey.handle?.let { JourneyDetailsId(it, nodeDest) }
            onItemClick(item, 1, detailsId, holder.bindingAdapterPosition, item.result)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val product: TextView = view.findViewById(R.id.text_station_list_product)
        val direction: TextView = view.findViewById(R.id.text_station_list_direction)
        val time: TextView = view.findViewById(R.id.text_station_list_time)
        val delay: TextView = view.findViewById(R.id.text_station_list_delay)
        val history: TextView = view.findViewById(R.id.text_station_list_history)
    }
}

/** A board row's time: with [countdown] the minutes left until [time] on [calendar]'s day, else the stop time. */
internal fun stationListTimeText(context: Context, calendar: MyCalendar, time: Int, countdown: Boolean): String = if (countdown) {
    val minutes = (calendar.withTime(time).timeInMillis - System.currentTimeMillis()) / 60000
    context.getString(R.string.haf_countdown_minutes, maxOf(0L, minutes))
} else {
    StringUtils.getStopTime(context, time, false)
}
