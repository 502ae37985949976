package app.core

import android.content.DialogInterface
import de.talnolor.data.Location
import de.talnolor.data.history.History

internal class FavoriteClickListener(
    val location: Location
) : DialogInterface.OnClickListener {
    /**
     * Whichever button was pressed, the location is passed to markAsFavorite with false.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        History.markAsFavorite(location, false)
    }
}
