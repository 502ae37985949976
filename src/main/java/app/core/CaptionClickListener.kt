package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Missing class, written from its callers: a tap on a group caption of a [BaseItemAdapter]
 * expands or collapses the group of the caption's row ([action] 1).
 */
class CaptionClickListener(
    private val holder: BaseItemAdapter.ViewHolder,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = holder.bindingAdapter as? BaseItemAdapter ?: return
        val position = holder.bindingAdapterPosition
        if (action == 1 && position != RecyclerView.NO_POSITION) {
            adapter.toggle(adapter.getItem(position))
        }
    }
}
