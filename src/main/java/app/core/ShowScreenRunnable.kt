/*
 * Opens a TickeosLibrary screen chosen by state, then notifies MobileShopConnector that a shop
 * screen was shown.
 */
package app.core

import android.app.Activity
import de.rendavia.mticket.TickeosLibrary
import de.talnolor.ticketing.tickeos.MobileShopConnector

class ShowScreenRunnable(
    private val state: Int,
    private val activity: Activity,
    private val connector: MobileShopConnector
) : Runnable {

    override fun run() {
        // State 1 opens the default root screen and 5 the dashboard, while 0 and every other value
        // open the product list.
        when(state) {
            0 -> TickeosLibrary.showProductListScreen(activity, true)
            1 -> TickeosLibrary.showDefaultRootScreen(activity)
            5 -> TickeosLibrary.showDashboard(activity)
            else -> TickeosLibrary.showProductListScreen(activity, true)
        }
        MobileShopConnector.onShopScreenShown(activity)
    }
}
