package app.core

import de.talnolor.ui.history.view.HistoryItemView

/** Deletes the history row once the user confirmed. */
class DeleteHistoryItemCallback(private val itemView: HistoryItemView<*>) : YesOrNoListener {
    override fun onResult(result: Boolean) {
        if (result) itemView.onDeleteItem()
    }
}
