package app.core

/** The ticket shop as web pages (TICKETING_WEB_*): on when a shop page is configured. */
object WebTicketing {
    @JvmStatic
    fun isEnabled(): Boolean = !AppSettings.instance.getString("TICKETING_WEB_SHOP_URL", "").isNullOrEmpty()
}

