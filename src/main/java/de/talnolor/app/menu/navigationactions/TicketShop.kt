/*
 * Ticket entry that hands control to a registered ticket provider instead of opening a screen of
 * its own. execute checks provider ids 2 and 3 in that order, so at most one branch runs. It then
 * always tries to run MainTabRunnable with 0, the activity and this tag on the UI thread, waiting
 * for it to finish. populate only calls execute, so both paths behave the same.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.AppUtils
import app.core.ActiveFragment
import app.core.AppSettings
import app.core.FallbackConnector
import app.core.MainTabRunnable
import app.core.StackNavigator
import app.core.TicketProviders

object TicketShop : DefaultNavigationAction("ticket_shop", R.string.haf_nav_title_tickets, R.drawable.haf_menu_tickets, "ticketshop"), ActiveFragment {

    override fun execute(activity: Activity) {
        when {
            // For id 2, the FallbackConnector is connected if one can be fetched; it is not given
            // the activity.
            TicketProviders.isRegistered(2) -> {
                TicketProviders
                    .get(FallbackConnector::class.java)
                    ?.let { fallback ->
                        AppSettings.instance.getInt("TICKETS_SHOW_SCREEN", 1)
                        fallback.connect()
                    }
            }
            // For id 3, TicketEosConnector gets the activity and TICKETS_SHOW_SCREEN, which
            // defaults to 1. If neither id is registered, no provider is called.
            TicketProviders.isRegistered(3) -> {
                TicketProviders
                    .get(TicketEosConnector::class.java)
                    ?.let { connector ->
                        connector.showTicketsScreen(
                            activity,
                            AppSettings.instance.getInt("TICKETS_SHOW_SCREEN", 1)
                        )
                    }
            }
        }
        (activity as? TalnolorApp)
            ?.let { talnolorApp -> AppUtils.runOnUiThreadAndWait(MainTabRunnable(0, talnolorApp, tag)) }
    }

    /**
     * Runs [execute] instead of populating a screen stack.
     *
     * @param activity the activity of the app
     * @param screenNavigation the stack navigator
     */
    override fun populate(activity: FragmentActivity, screenNavigation: StackNavigator) {
        this.execute(activity)
    }
}
