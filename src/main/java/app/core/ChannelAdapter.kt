/*
 * Shows each ChannelItem's name in a RecyclerView row inflated from the platform layout
 * simple_list_item_1. Each holder keeps that layout's text1 view. The list is held by reference,
 * so changes to it show once the adapter is notified.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists the push channels other than the user's own one, by name. */
class ChannelAdapter(
    private val context: Context,
    private val fragment: PushChannelsFragment,
    private val items: MutableList<ChannelItem>
) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null name leaves the row's text empty.
        holder.name.text = items[position].name
    }

    override fun getItemCount(): Int = items.size
}
