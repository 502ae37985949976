package de.rendavia.mticket.session

import de.rendavia.mticket.LogoutCallback
import de.rendavia.mticket.common.LogCat

/** A logout callback for logouts nobody waits for: it only logs the outcome. */
class LoggingLogoutCallback : LogoutCallback {
    override fun onLogoutComplete() {
        LogCat.d(TAG, "logout complete")
    }

    override fun onLogoutError(error: Throwable) {
        LogCat.stackTrace(TAG, error)
    }

    private companion object {
        const val TAG = "LoggingLogoutCallback"
    }
}
