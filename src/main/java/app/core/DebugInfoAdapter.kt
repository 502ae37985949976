/*
 * Creates debug-info rows: view types 3, 4 and 6 get a switch, input or text layout in its own
 * holder, and other types fall back to the base adapter.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class DebugInfoAdapter : BaseDebugInfoAdapter() {
    override fun createItemViewHolder(i: Int, parent: ViewGroup): ListItemAdapter.ItemViewHolder {
        return when (i) {
            3 -> SwitchViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_debug_info_switch_item, parent, false)
            )
            4 -> EditTextHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_debug_info_input_item, parent, false)
            )
            6 -> DebugTextViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_debug_info_list_item, parent, false)
            )
            else -> super.createItemViewHolder(i, parent)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        // The view type goes in as the first argument, so RecyclerView's own holder creation uses
        // the same mapping as createItemViewHolder.
        return createItemViewHolder(vt, parent)
    }

}
