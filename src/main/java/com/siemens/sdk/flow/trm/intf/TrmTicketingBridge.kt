package com.siemens.sdk.flow.trm.intf

import android.app.Activity

/**
 * The app's ticket shop, as campaign content uses it (login state, products, tickets, screens).
 */
interface TrmTicketingBridge {
    interface LoginEventListener {
        fun onLoginSuccess()
        fun onLogoutSuccess()
    }

    interface PurchaseEventListener {
        fun onPurchaseFlowCompleted()
        fun onPurchaseCanceledBackOnEntry()
    }

    fun isUserLoggedIn(): Boolean
    fun getCurrentUser(): String?
    fun addLoginEventListener(listener: LoginEventListener)
    fun addPurchaseEventListener(listener: PurchaseEventListener)
    fun showTicket(activity: Activity, ticket: String)
    suspend fun isPurchaseableProduct(tmsIdentifier: String?): Boolean
    fun showProduct(activity: Activity, tmsIdentifier: String)
    fun showScreen(activity: Activity, screenMode: Int)
}
