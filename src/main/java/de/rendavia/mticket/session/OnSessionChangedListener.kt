package de.rendavia.mticket.session

/** Told by the MobileShopSession when its user logs in or out. */
interface OnSessionChangedListener {
    fun onUserLoggedIn()
    fun onUserLoggedOut()
}
