package app.core

/** Receives the access token the ticket shop issued for a client scope, or the failure. */
interface AccessTokenCallback {
    fun onAccessTokenReceived(accessToken: String)
    fun onError(message: String?)
}
