/*
 * Shows favorites in a RecyclerView as list rows built in code. The adapter diffs each submitted
 * list, creates one holder type and binds each favorite's name, derived summary and ticket icon.
 * Taps and long presses go to the callbacks given at construction.
 */
package de.rendavia.mticket.buyticket.favorite

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.rendavia.mticket.model.SummaryResult
import de.rendavia.mticket.model.product.BaseFavorite
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiListItem

class FavoriteListAdapter(
    private val onClick: FavoriteListItemCallback,
    private val onLongClick: (BaseFavorite, Int) -> Boolean
) :
    ListAdapter<BaseFavorite, RecyclerView.ViewHolder>(BaseFavoriteDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the onClick member of the callback is passed, as a bound function reference.
        return FavoriteListItemViewHolder.from(parent, onClick::onClick, onLongClick)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates FavoriteListItemViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        (viewHolder as FavoriteListItemViewHolder).bind(getItem(pos), pos)
    }

    class FavoriteListItemViewHolder(
        private val view: EosUiListItem,
        private val onClick: (BaseFavorite) -> Unit,
        private val onLongClick: (BaseFavorite, Int) -> Boolean
    ) :
        RecyclerView.ViewHolder(view) {

        fun bind(favorite: BaseFavorite, pos: Int) {
            view.setHeadlineText(favorite.favoriteName)
            // When no summary can be derived, the subtitle is set to null.
            val summaryResult = SummaryResult.fromBaseFavorite(favorite)
            view.setSubtitleText(summaryResult?.summaryString)
            view.leftIconView?.iconDrawable = (
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.eos_ui_ic_ticket
                )
            )

            // Listeners are set again on every bind, so a recycled row reports the favorite it
            // currently shows.
            view.setOnClickListener {
                onClick.invoke(favorite)
            }

            // The returned Boolean tells Android whether the long press was consumed. pos is the
            // adapter position at bind time.
            view.setOnLongClickListener {
                onLongClick.invoke(favorite, pos)
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                onClick: (BaseFavorite) -> Unit,
                onLongClick: (BaseFavorite, Int) -> Boolean
            ): FavoriteListItemViewHolder {
                // The row view is created in code with the icon-label style attribute rather than
                // inflated from a layout.
                val layoutView =
                    EosUiListItem(parent.context, null, R.attr.eosUiListItemIconLabelStyle)
                layoutView.id
                layoutView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutView.layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                return FavoriteListItemViewHolder(layoutView, onClick, onLongClick)
            }
        }
    }
}
