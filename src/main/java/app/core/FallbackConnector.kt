package app.core

import android.app.Activity

/**
 * The ticketing library a flavour may register instead of the built-in shop (through the ticket
 * providers, the library and the service registry): it opens its own shop, tariffs and settings.
 * This flavour registers none.
 */
interface FallbackConnector {
    /** Gets the library ready before it is asked for a link. */
    fun prepare()

    /** Ends what [prepare] started. */
    fun finish()

    /** Opens the library's shop. */
    fun connect()

    /** Opens the library's page for [content], the content of a tariff link. */
    fun openContent(activity: Activity, content: String?)

    fun openSettings()
}
