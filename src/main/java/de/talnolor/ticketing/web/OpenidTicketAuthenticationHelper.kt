/*
 * Sends an OpenID token to a web page callback from a coroutine on the screen's lifecycle scope.
 * It asks the registry for a token and, only for a user gesture, runs the login resolver and asks
 * once more. Each outcome is reported through screen.track as token, no_user or error. The
 * launched job is kept so that cancel can stop a pending request.
 */
package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.ProviderRegistry
import app.core.TicketWebScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Helper that is returning an OpenID Authentication Token to the web.
 */
class OpenidTicketAuthenticationHelper(activity: FragmentActivity, screen: TicketWebScreen) :
    TicketAuthenticationHelper(activity, screen) {

    /**
     * Only the latest request is held: a new requestToken call overwrites it, so cancel stops only
     * that one.
     */
    private var job: Job? = null

    override fun cancel() {
        job?.cancel()
    }

    override fun requestToken(callbackName: String, isUserGesture: Boolean) {
        job = screen.lifecycleScope.launch {
            if (sendFreshToken(callbackName)) return@launch
            if (!isUserGesture) {
                screen.track("openid", callbackName, "no_user", null)
                return@launch
            }
            if (loginAndRequestToken(this@OpenidTicketAuthenticationHelper, callbackName)) return@launch

            screen.track("openid", callbackName, "error", null)
        }
    }

    private suspend fun loginAndRequestToken(loginHelper: OpenidTicketAuthenticationHelper, callbackName: String): Boolean {
        // With no resolver registered, the login step is skipped and the token is simply requested
        // again.
        val loginResolver: (suspend (TicketWebScreen) -> Unit)? = ProviderRegistry.get(activity, "de.talnolor.auth.LOGIN", null)
        loginResolver?.invoke(loginHelper.screen)

        return loginHelper.sendFreshToken(callbackName)
    }

    private suspend fun sendFreshToken(callbackName: String): Boolean {
        val token: String? = ProviderRegistry.get(activity, "de.talnolor.auth.TOKEN", null)
        currentCoroutineContext().ensureActive() // waiting for token could be interrupted by cancel, so we check after suspending
        token ?: return false
        screen.track("openid", callbackName, "token", token)
        return true
    }
}
