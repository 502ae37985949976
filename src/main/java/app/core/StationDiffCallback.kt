package app.core

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.Location

/** Preferred stations are the same row when they are the same place (history key), unchanged when equal. */
class StationDiffCallback : DiffUtil.ItemCallback<Location>() {
    override fun areItemsTheSame(oldItem: Location, newItem: Location): Boolean =
        oldItem === newItem || oldItem.getHistoryKey() == newItem.getHistoryKey()

    override fun areContentsTheSame(oldItem: Location, newItem: Location): Boolean = oldItem == newItem
}
