package app.core

import android.view.View
import android.widget.TextView

/**
 * The direction entry of the departures options: shows the chosen direction (the first possible
 * destination of the request) in [input]; [deleteButton] is shown while one is chosen.
 */
class DirectionHolder(
    private val input: TextView?,
    private val owner: RequestOptionsScreen,
    private val deleteButton: View?,
) : RequestOptionsScreen.OptionHolder {
    override fun update(params: RequestParams) {
        val direction = (params as StationBoardRequest).possibleDestinations.firstOrNull()
        input?.text = direction?.name
        deleteButton?.visibility = if (direction != null) View.VISIBLE else View.GONE
    }
}
