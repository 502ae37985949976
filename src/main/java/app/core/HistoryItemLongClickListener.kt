package app.core

import android.view.View
import androidx.appcompat.widget.PopupMenu
import de.talnolor.android.R
import de.talnolor.ui.history.view.HistoryItemView

/**
 * A long click on a history row opens its menu (delete), unless the row may not be deleted.
 */
class HistoryItemLongClickListener(private val itemView: HistoryItemView<*>) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (!itemView.deleteAllowed) return false
        val menu = PopupMenu(v.context, v)
        menu.inflate(R.menu.haf_history_item_menu)
        menu.setOnMenuItemClickListener(HistoryItemMenuListener(itemView))
        menu.show()
        return true
    }
}
