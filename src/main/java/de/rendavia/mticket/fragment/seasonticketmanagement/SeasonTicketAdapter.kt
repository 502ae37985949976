/*
 * Shows season tickets as rows of a RecyclerView list and forwards taps and long presses to a
 * caller-supplied listener. The adapter creates each row as a full-width list item wired to the
 * listener's two methods. It then binds the ticket at the given position into that row. When a new
 * list is submitted, the diff callback matches tickets by object identity and compares their
 * contents by equality.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.rendavia.mticket.model.seasonticket.SeasonTicket
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItem

class SeasonTicketAdapter(
    private val clickListener: SeasonTicketClickListener,
) :
    ListAdapter<SeasonTicket, RecyclerView.ViewHolder>(SeasonTicketDiffCallback()) {

    /**
     * The same holder type is created for every view type, and the row fills the parent's width
     * while its height wraps its content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SeasonTicketViewHolder(
            EosUiListItem(parent.context, null, R.attr.eosUiListItemIconImageStyle).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            },
            onClick = clickListener::onSeasonTicketClicked,
            onLongClick = clickListener::onSeasonTicketLongClicked,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val seasonTicket = getItem(position)
        (holder as SeasonTicketViewHolder).bind(seasonTicket)
    }

    interface SeasonTicketClickListener {
        fun onSeasonTicketClicked(seasonTicket: SeasonTicket)
        fun onSeasonTicketLongClicked(seasonTicket: SeasonTicket)
    }

    class SeasonTicketViewHolder(
        private val view: EosUiListItem,
        private val onClick: (SeasonTicket) -> Unit,
        private val onLongClick: (SeasonTicket) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Long descriptions are cut off after five subtitle lines instead of growing the row
         * without limit.
         */
        private val maxSubtitleLines = 5

        fun bind(item: SeasonTicket) {
            view.run {
                headlineText = item.config.seasonTicketName
                subtitleText = item.description
                subtitleMaxLines = maxSubtitleLines
                leftIconView?.iconDrawable = ContextCompat.getDrawable(context, R.drawable.eos_ui_ic_idcard)
                leftIconView?.type = 2
                // The listeners are set again on each bind, so a recycled row reports the ticket
                // it now shows rather than one it showed earlier.
                setOnClickListener { onClick(item) }
                setOnLongClickListener {
                    onLongClick(item)
                    // Returning true consumes the long press, so the row does not also
                    // deliver a normal click on release.
                    true
                }
            }
        }

    }

    class SeasonTicketDiffCallback : DiffUtil.ItemCallback<SeasonTicket>() {
        override fun areItemsTheSame(oldItem: SeasonTicket, newItem: SeasonTicket): Boolean {
            // An equal but separate ticket object in a new list counts as a different item, so
            // DiffUtil treats it as a removal plus an insertion rather than a change.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: SeasonTicket, newItem: SeasonTicket): Boolean {
            return oldItem == newItem
        }
    }
}
