package app.core

import android.view.View

/**
 * A tap on an action row of the location search (the current position, or the map): the current
 * position is resolved and taken (the search's SuggestionListener); the map row has no pick here.
 */
class HistoryClickListener(
    private val holder: LocationSearchAdapter.LocationViewHolder,
    private val model: MapActionItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (model.action.type == ActionInfo.Type.CURRENT_POS) {
            holder.outer.listener?.onCurrentPositionAction(model.action.type.ordinal)
        }
    }
}
