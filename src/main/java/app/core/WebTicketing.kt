package app.core

/** The ticket shop as web pages (TICKETING_WEB_*): on when a shop page is configured. */
object WebTicketing {
    @JvmStatic
    fun isEnabled(): Boolean = !AppSettings.instance.getString("TICKETING_WEB_SHOP_URL", "").isNullOrEmpty()
}

/**
 * A ticket shop other than the built-in one: the settings screen opens its settings when no
 * TicketEosConnector is registered. Nothing in this app registers one.
 */
interface FallbackConnector {
    fun openSettings()
}
