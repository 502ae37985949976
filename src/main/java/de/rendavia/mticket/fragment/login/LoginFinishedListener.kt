package de.rendavia.mticket.fragment.login

/** Told by the LoginFragment when a login inside a purchase ends (ProductFragment). */
interface LoginFinishedListener {
    fun onLoginFinished()

    fun onLoginSkippedForAnonymousPurchase()
}
