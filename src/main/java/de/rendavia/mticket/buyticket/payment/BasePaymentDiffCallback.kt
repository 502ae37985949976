package de.rendavia.mticket.buyticket.payment

import androidx.recyclerview.widget.DiffUtil
import de.rendavia.mticket.model.payment.Payment

/** Payment rows are the same item when their payment ids match, and unchanged when all shown values match. */
class BasePaymentDiffCallback : DiffUtil.ItemCallback<Payment>() {
    override fun areItemsTheSame(oldItem: Payment, newItem: Payment): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Payment, newItem: Payment): Boolean =
        oldItem.name == newItem.name && oldItem.hintText == newItem.hintText &&
            oldItem.logoUrl == newItem.logoUrl && oldItem.isSelectable == newItem.isSelectable
}
