package de.rendavia.mticket

/** The outcome of TickeosLibrary.requestAccessToken: the token, or the failure's status code (-1, -2: no request made). */
interface TickeosLibraryAccessTokenCallback {
    fun onAccessTokenAvailable(accessToken: String)
    fun onAccessTokenRequestFailed(statusCode: Int)
}
