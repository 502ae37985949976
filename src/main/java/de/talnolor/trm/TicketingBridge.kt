/*
 * Adapts the TRM SDK's ticketing interface to an optional TicketEosConnector by forwarding login,
 * purchase, ticket, product and screen requests to it. When the connector is null, queries answer
 * false or null and actions do nothing. Listener registration wraps each SDK listener in the app's
 * own listener types, so connector events reach the SDK. Product requests turn a TMS identifier
 * into tariff data through TrmTariffProductDataFactory and wrap it in TariffProductDataAdapter
 * before the connector sees it.
 */
package de.talnolor.trm

import android.app.Activity
import android.content.Context

import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge

import app.core.TariffProductDataAdapter

import de.talnolor.ticketing.LoginEventListener
import de.talnolor.ticketing.PurchaseEventListener
import de.talnolor.ticketing.TicketEosConnector

/**
 * Bridges the TRM SDK with the ticketing capabilities of the app.
 * It implements the [TrmTicketingBridge] interface to provide methods for checking the login state,
 * checking whether a product can be purchased, showing tickets and products, and handling screen navigation.
 */
class TicketingBridge(
    private val appContext: Context,
    private val connector: TicketEosConnector?
) : TrmTicketingBridge {


    /**
     * With no connector the user counts as logged out rather than unknown.
     */
    override fun isUserLoggedIn(): Boolean = connector?.isUserLoggedIn(appContext) ?: false
    override fun getCurrentUser(): String? = connector?.getCurrentUser(appContext)

    override fun addLoginEventListener(listener: TrmTicketingBridge.LoginEventListener) {
        // Each call registers a new wrapper object, so the connector sees a distinct listener
        // every time, even for the same SDK listener.
        connector?.addLoginEventListener(object : LoginEventListener {
            override fun onLoginSuccess() = listener.onLoginSuccess()
            override fun onLogoutSuccess() = listener.onLogoutSuccess()
        })
    }

    override fun addPurchaseEventListener(listener: TrmTicketingBridge.PurchaseEventListener) {
        connector?.addPurchaseEventListener(object : PurchaseEventListener {
            override fun onPurchaseFlowCompleted() = listener.onPurchaseFlowCompleted()
            override fun onPurchaseCanceledBackOnEntry() = listener.onPurchaseCanceledBackOnEntry()
        })
    }

    override fun showTicket(activity: Activity, ticket: String) {
        connector?.showPurchasedTicket(activity, ticket)
    }

    override suspend fun isPurchaseableProduct(tmsIdentifier: String?): Boolean {
        // Returns before building tariff data, so the factory is never called without a connector.
        if (connector == null) return false
        val data = TrmTariffProductDataFactory.create(tmsIdentifier)
        return connector.isTicketAvailable(appContext, TariffProductDataAdapter(data))
    }

    override fun showProduct(activity: Activity, tmsIdentifier: String) {
        connector?.showProduct(activity, TariffProductDataAdapter(TrmTariffProductDataFactory.create(tmsIdentifier)), false)
    }

    /**
     * Modes 1 and 4 both open the tickets screen but pass 5 and 0 respectively. Mode 0 opens
     * login, 2 settings, 3 personal data and 5 the ticket list. Any other value does nothing.
     */
    override fun showScreen(activity: Activity, screenMode: Int) {
        if (connector == null) return
        when (screenMode) {
            0 -> {
                connector.showLoginScreen(activity, true)
            }
            1 -> {
                connector.showTicketsScreen(activity, 5)
            }
            2 -> {
                connector.showSettingsScreen(activity, true)
            }
            3 -> {
                connector.showPersonalDataScreen(activity, true)
            }
            4 -> {
                connector.showTicketsScreen(activity, 0)
            }
            5 -> {
                connector.showTicketListScreen(activity, true)
            }
        }
    }
}
