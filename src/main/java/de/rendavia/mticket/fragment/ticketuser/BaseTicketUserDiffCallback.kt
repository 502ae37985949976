package de.rendavia.mticket.fragment.ticketuser

import androidx.recyclerview.widget.DiffUtil
import de.rendavia.mticket.model.ticketuser.TicketUser

/** The same ticket user is the same id; its row is redrawn when its data changed. */
class BaseTicketUserDiffCallback : DiffUtil.ItemCallback<TicketUser>() {
    override fun areItemsTheSame(oldItem: TicketUser, newItem: TicketUser): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TicketUser, newItem: TicketUser): Boolean = oldItem == newItem
}
