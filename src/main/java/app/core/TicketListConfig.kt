package app.core

import de.talnolor.app.MainConfig

/** Missing class, written from its caller: whether the web shop's "my tickets" opens the app's own list ([TicketListScreen]). */
object TicketListConfig {
    @JvmStatic
    fun isNativeTicketListEnabled(): Boolean = MainConfig.instance.getBoolean("TICKETING_NATIVE_TICKET_LIST", true)
}
