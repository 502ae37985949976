package app.core

import android.view.View

/** Click listener of an overview's group controls; [action] is one of [ClickAction]. */
class StopsButtonClickListener(private val groupAdapter: ConnectionGroupAdapter, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            ClickAction.HIDE_OPTS_MENU -> groupAdapter.hideOptsMenu()
        }
    }
}
