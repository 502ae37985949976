package app.core

/** The web ticketing of the app: on when a web shop URL is configured (TICKETING_WEB_SHOP_URL). */
object TicketingFeatures {
    @JvmStatic
    fun isEnabled(): Boolean = !AppSettings.instance.getString("TICKETING_WEB_SHOP_URL", "").isNullOrEmpty()
}
