/*
 * Shows ticket users in a RecyclerView list, one avatar list item per user, with list diffing done
 * by BaseTicketUserDiffCallback. onCreateViewHolder builds each row through the holder's factory,
 * passing the click callback and the adapter itself. onBindViewHolder hands the user at that
 * position to bind. A tap reports the user, a long press opens an edit/delete popup, and a row
 * shows as checked when its id equals mSelectedId, which callers set on the adapter; rows pick up
 * a new value only when they are bound again.
 */
package de.rendavia.mticket.fragment.ticketuser

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.rendavia.mticket.model.ticketuser.TicketUser
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.AvatarData
import eos.uptrade.ui_components.EosUiListItem

import unnamed.InitialsFormatter

class TicketUserListAdapter(
    private val onClick: TicketUserListItemClickCallback,
) : ListAdapter<TicketUser, RecyclerView.ViewHolder>(BaseTicketUserDiffCallback()) {

    // -1 means no ticket user is selected
    var mSelectedId: Long = -1L

    /**
     * Keeps a reference to its adapter so that bind reads the current mSelectedId rather than a
     * copy taken at creation.
     */
    class TicketUserListItemViewHolder(
        private val view: EosUiListItem,
        private val resources: Resources,
        private val callback: TicketUserListItemClickCallback,
        private val adapter: TicketUserListAdapter
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Avatar edge length in dp, turned into pixels in bind.
         */
        private val iconSizeDip: Int = 50

        fun bind(ticketUser: TicketUser) {

            view.setHeadlineText(ticketUser.fullName)

            val decodedIcon = ticketUser.decodedIcon

            if (decodedIcon != null) {

                val iconDrawable: Drawable = BitmapDrawable(resources, decodedIcon)

                val density = resources.displayMetrics.density
                // Example: density 2.0 gives 50 * 2.0 = 100 px square bounds, and toInt truncates
                // any fraction.
                val iconWidth = (iconSizeDip * density).toInt()
                val iconHeight = iconWidth
                iconDrawable.setBounds(0, 0, iconWidth, iconHeight)

                // avatarView can be null, and then the image is simply not shown.
                if (view.avatarView != null) {
                    view.avatarView!!.avatarData = AvatarData.Image(iconDrawable)
                }

            } else if (ticketUser.firstName.isNotEmpty() && ticketUser.lastName.isNotEmpty()) {

                // Both names were checked as non-empty, so substring(0, 1) cannot throw; only the
                // first character of each name reaches InitialsFormatter.
                val first = ticketUser.firstName.substring(0, 1)
                val last = ticketUser.lastName.substring(0, 1)
                val initials = InitialsFormatter.format(first, last)
                view.avatarView?.avatarData = AvatarData.Initials(initials)

            }

            // Listeners are set again on every bind so that they capture the user now shown in
            // this recycled row.
            view.setOnClickListener(View.OnClickListener {
                callback.onClick(ticketUser)
            })

            view.setOnLongClickListener(View.OnLongClickListener {
                val popUpMenu = PopupMenu(
                    itemView.context,
                    view
                )
                // Any menu item other than edit is handled as delete; returning true marks the
                // item click as handled.
                popUpMenu.setOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == R.id.tickeos_action_edit) {
                        callback.onPopupEntryEdit(ticketUser)
                    } else {
                        callback.onPopupEntryDelete(ticketUser)
                    }
                    true
                }
                popUpMenu.menuInflater.inflate(
                    R.menu.eos_ms_tickeos_fragment_ticketuser_context,
                    popUpMenu.menu
                )
                popUpMenu.show()
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                true
            })

            // The -1 check keeps every row unchecked while nothing is selected, even if some user
            // had id -1.
            view.setChecked(adapter.mSelectedId != -1L && adapter.mSelectedId == ticketUser.id)

        }

        companion object {
            fun from(parent: ViewGroup, callback: TicketUserListItemClickCallback, adapter: TicketUserListAdapter): TicketUserListItemViewHolder {

                // defStyleAttr picks the avatar-selection style for the row.
                val eosUiListItem =  EosUiListItem(
                    context = parent.context,
                    attrs = null,
                    defStyleAttr = R.attr.eosUiListItemAvatarSelectionStyle,
                )

                (eosUiListItem).layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Resources come from the parent's context and are used for screen density and for
                // the bitmap drawable.
                return TicketUserListItemViewHolder(eosUiListItem, parent.context.resources, callback, adapter)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // TicketUserListItemViewHolder.
        val ticketUser = getItem(position)
        (holder as TicketUserListItemViewHolder).bind(ticketUser)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return TicketUserListItemViewHolder.from(parent, onClick, this)

    }

}
