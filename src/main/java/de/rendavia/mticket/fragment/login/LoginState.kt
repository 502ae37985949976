package de.rendavia.mticket.fragment.login

import de.rendavia.mticket.buyticket.login.LoginViewModel

/** What the login screen shows next (LoginViewModel.loginState). */
sealed class LoginState {
    /** A login request was answered. */
    data class OnLoginResponseReceived(val status: LoginViewModel.LoginStatus?) : LoginState()

    /** The screen is set up for the login type (a LoginType name) with the TConnect servers it offers. */
    data class SetupUI(val loginType: String, val servers: List<TConnectDisplayItem>?) : LoginState()
}
