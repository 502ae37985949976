package de.rendavia.mticket.xixo

/** The outcome of a XiXo step (XiXoAccessor.prepareLogout). */
interface XiXoCallback {
    fun onComplete()
    fun onError(throwable: Throwable)
}
