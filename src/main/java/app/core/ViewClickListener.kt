package app.core

import android.view.View

/**
 * The ViewModel is fetched on every click, so the owner's current one handles it.
 */
class ViewClickListener(private val owner: TicketOverviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Delegate click event to the ViewModel
        owner.getViewModel().handleClick()
    }
}
