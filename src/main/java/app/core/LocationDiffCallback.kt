/*
 * Treats two items as the same row when their locations share a history key, and as unchanged when
 * the smart forms of their locations are equal. So a row with the same key but different contents
 * counts as a change to that row.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.history.asSmart

internal class LocationItemDiffCallback :
    DiffUtil.ItemCallback<LocationItemViewModel>() {
    override fun areItemsTheSame(
        oldItem: LocationItemViewModel,
        newItem: LocationItemViewModel
    ): Boolean {
        return oldItem.location.getHistoryKey() == newItem.location.getHistoryKey()
    }

    override fun areContentsTheSame(
        oldItem: LocationItemViewModel,
        newItem: LocationItemViewModel
    ): Boolean {
        return oldItem.location.asSmart() == newItem.location.asSmart()
    }
}
