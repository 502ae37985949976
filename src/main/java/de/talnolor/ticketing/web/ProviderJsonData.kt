package de.talnolor.ticketing.web

/**
 * Every field starts unset: strings null, showLoginScreen false.
 */
class ProviderJsonData {

    /**
     * Id of the ticket provider
     */
    var key: String? = null

    /**
     * Name of the ticket provider
     */
    var name: String? = null

    var request: String? = null

    var showLoginScreen = false

    var value: String? = null
}
