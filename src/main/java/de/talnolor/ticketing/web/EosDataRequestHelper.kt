package de.talnolor.ticketing.web

/**
 * Missing class, written from its caller (the web shop's JavaScript interface): answers a page's
 * data request to the ticket shop library with the user's token. The web shop screen has none.
 */
interface EosDataRequestHelper {
    fun requestData(token: String?, request: String?): String?
}
