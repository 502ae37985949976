package de.rendavia.mticket.session

/** The outcome of a login (MobileShopSession.asyncLogin, XiXoAccessor.login). */
interface LoginCallback {
    fun onLoginSuccess()
    fun onLoginError(throwable: Throwable)
}
