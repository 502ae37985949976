/*
 * Web ticket shop entry with no key, whose screen is a new WebTicketShopFragment. It shares its
 * title and icon with TicketShop.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.WebTicketShopFragment

object TicketWeb : StackNavigationAction("webview_ticket_shop",
    R.string.haf_nav_title_tickets,
    R.drawable.haf_menu_tickets), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): WebTicketShopFragment {
        return WebTicketShopFragment()
    }
}
