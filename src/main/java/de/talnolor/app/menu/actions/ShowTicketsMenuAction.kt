/*
 * Adds a tickets entry to a menu that, when run, opens the single valid ticket directly or
 * otherwise shows a ticket overview. The connector is looked up once in the companion and shared
 * by all instances, and when it is null, execute does nothing.
 */
package de.talnolor.app.menu.actions

import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ticketing.TicketEosConnector
import app.core.MenuAction
import app.core.loadService
import kotlinx.coroutines.launch

class ShowTicketsMenuAction(private val activity: ComponentActivity) : MenuAction(R.string.haf_action_tickets) {
    override val itemId: Int
        get() = R.id.tickets_menu_item

    override val priority: Int
        get() = 0

    override val tooltipKey: String
        get() = activity.getString(R.string.haf_tooltip_ticketbutton_key)

    init {
        setTitleResId(R.string.haf_action_tickets)
        setIconResId(R.drawable.haf_action_ticket_valid)
    }

    override fun execute() {
        activity.lifecycleScope.launch {
            ticketEosConnector?.let { ticketEosConnector ->
                val ticketList = ticketEosConnector.getValidTicketsList(activity)
                // Exactly one valid ticket is opened directly, while zero or several tickets lead
                // to the overview.
                if (ticketList.size == 1) {
                    ticketEosConnector.showPurchasedTicket(activity, ticketList[0])
                } else {
                    try {
                        ticketEosConnector.showTicketsScreen(activity, 5)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the overview screen throws, the list screen is shown instead, called
                        // with false.
                        ticketEosConnector.showTicketListScreen(activity, false)
                    }
                }
            }
        }
    }

    companion object {
        private val ticketEosConnector = TicketEosConnector::class.java.loadService()
    }
}
