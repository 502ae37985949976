package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity

import app.core.TicketWebScreen

/**
 * Methods to bridge between a webpage and the app.
 */
abstract class TicketAuthenticationHelper(context: FragmentActivity, screen: TicketWebScreen) :
    TicketLifecycleObserver(context, screen) {


    /**
     * Request a new token
     * @param callbackName callback to pass the token to on the website
     * @param isUserGesture `true` if it may be required to ask the user to log in in order to obtain a token.
     */
    abstract fun requestToken(callbackName: String, isUserGesture: Boolean)

    /**
     * Cancels a pending token request.
     */
    abstract fun cancel()
}
