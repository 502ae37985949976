/*
 * Handles two kinds of favorite clicks on history data. A dialog button always clears the favorite
 * flag of the given location. A click on a row's star flips the favorite state of the row's item.
 */
package app.core

import android.content.DialogInterface
import android.view.View
import de.talnolor.data.Connection
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.ui.history.view.HistoryItemView

internal class FavoriteClickListener(
    val location: Location?,
    private val itemView: HistoryItemView<*>? = null
) : DialogInterface.OnClickListener, View.OnClickListener {
    /** The favorite star of a history row: toggles the favorite state of the row's item. */
    constructor(itemView: HistoryItemView<*>) : this(null, itemView)

    override fun onClick(dialog: DialogInterface, which: Int) {
        History.markAsFavorite(location, false)
    }

    override fun onClick(v: View) {
        val view = itemView ?: return
        val item = view.item ?: return
        val favorite = !item.isFavorite
        // The history call used depends on the item's data type. Unknown types count as not
        // marked.
        val marked = when (val data = item.data) {
            is SmartLocation -> History.markAsFavorite(data.location, favorite)
            is RequestParams3 -> History.markAsFavorite(data, favorite)
            is Connection -> History.getConnectionHistory().markAsFavorite(data, favorite)
            else -> false
        }
        // The star is redrawn only when the history call reports success, so a failed or
        // unsupported toggle leaves the old icon in place.
        if (marked) view.favoriteView?.setFavorite(favorite)
    }
}
