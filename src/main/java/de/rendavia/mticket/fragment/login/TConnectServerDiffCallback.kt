package de.rendavia.mticket.fragment.login

import androidx.recyclerview.widget.DiffUtil

/** TConnect servers are the same row when their ids match, and unchanged when label and logo match too. */
class TConnectServerDiffCallback : DiffUtil.ItemCallback<TConnectDisplayItem>() {
    override fun areItemsTheSame(oldItem: TConnectDisplayItem, newItem: TConnectDisplayItem): Boolean =
        oldItem.tConnectServer.id == newItem.tConnectServer.id

    override fun areContentsTheSame(oldItem: TConnectDisplayItem, newItem: TConnectDisplayItem): Boolean =
        oldItem.tConnectServer.label == newItem.tConnectServer.label && oldItem.drawable == newItem.drawable
}
