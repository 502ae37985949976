package de.rendavia.mticket

/** The outcome of a logout (MobileShopSession.logout, TickeosLibrary.logoutCurrentUser). */
interface LogoutCallback {
    fun onLogoutComplete()
    fun onLogoutError(error: Throwable)
}
