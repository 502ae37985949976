package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.fragment.login.LoginFinishedListener

/**
 * Buys the product screen's quick checkout once the customer has confirmed the purchase.
 */
class DoQuickbuyPurchaseConfirmation(private val fragment: ProductFragment) : LoginFinishedListener {
    override fun onLoginFinished() {
        fragment.doQuickbuyRequest()
    }

    override fun onLoginSkippedForAnonymousPurchase() {
        fragment.doQuickbuyRequest()
    }
}
