/*
 * Defines, as an abstract class with no implemented methods, everything one ticketing connector
 * must provide. Apart from the backend dialog, the screen methods return nothing, so any outcome
 * reaches callers only through listeners or callbacks. Login listeners and external product
 * receivers come in add/remove pairs. Customer storage reads, writes and deletes each report
 * through their own callback type. Only the valid-ticket list and ticket availability queries
 * suspend.
 */
package de.talnolor.ticketing

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import de.talnolor.data.TariffProductData
import app.core.AccessTokenCallback
import app.core.CustomerStorageDeleteCallback
import app.core.CustomerStorageGetCallback
import app.core.CustomerStorageSaveCallback
import de.rendavia.mticket.buyticket.product.ExternalProductReceiver
import app.core.ResultCallback
import app.core.TrackingSink

abstract class TicketEosConnector {

    abstract fun getRequestCode(): Int
    abstract fun getBackPressResultCode(): Int
    /**
     * The Boolean comes back at once, while the dismiss listener reports later, so callers can
     * react at both points.
     */
    abstract fun showBackendSelectionDialog(context: Context, cancelable: Boolean, onDismissListener: DialogInterface.OnDismissListener): Boolean
    abstract fun showTicketsScreen(activity: Activity, ticketType: Int)
    /**
     * Username, password and token are all nullable, so implementations must cope with any of them
     * being absent; the test-backend choice is passed in here.
     */
    abstract fun initialize(context: Context, username: String?, password: String?, token: String?, useTestBackend: Boolean)
    abstract fun initTracking(context: Context, trackingSink: TrackingSink, appName: String)
    abstract fun getSelectedBackend(context: Context): String?
    abstract fun hasFeatureBackendSelectableByUser(): Boolean
    /**
     * categoryId may be null, but optionalSubcategoryId is non-null despite its name, so callers
     * must always pass some String.
     */
    abstract fun showProductListScreenByCategoryId(activity: Activity, showNews: Boolean, categoryId: String?, optionalSubcategoryId: String)
    abstract fun showSettingsScreen(activity: Activity, showNews: Boolean)
    abstract fun showPersonalDataScreen(activity: Activity, showNews: Boolean)
    abstract fun showLoginScreen(activity: Activity, showNews: Boolean)
    abstract fun showTicketListScreen(activity: Activity, showNews: Boolean)
    abstract fun showProduct(activity: Activity, product: TariffProductData, showNews: Boolean)
    abstract fun isBackendSelectionRequired(context: Context): Boolean
    abstract fun addPurchaseEventListener(listener: EosPurchaseEventListener)
    abstract fun isUserLoggedIn(context: Context): Boolean
    abstract fun getCurrentUser(context: Context): String?
    abstract fun requestAccessToken(context: Context, scope: String, callback: AccessTokenCallback)
    abstract fun addLoginEventListener(listener: EosLoginEventListener)
    abstract fun removeLoginEventListener(listener: EosLoginEventListener)
    abstract fun addExternalProductReceiver(receiver: ExternalProductReceiver)
    abstract fun removeExternalProductReceiver(receiver: ExternalProductReceiver)
    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    abstract suspend fun getValidTicketsList(context: Context): List<String>
    abstract suspend fun isTicketAvailable(context: Context, product: TariffProductData): Boolean
    abstract fun getCustomerData(context: Context, callback: ResultCallback)
    abstract fun showXiXoDashboard(context: Context)
    abstract fun showPurchasedTicket(context: Context, orderId: String)
    /**
     * Save, get and delete each address an entry by storageKey plus identification and return
     * Unit, so the result reaches the caller only through the callback.
     */
    abstract fun saveIntoCustomerStorage(context: Context, storageKey: String, storageValue: String, identification: String, resultCallback: CustomerStorageSaveCallback)
    abstract fun getFromCustomerStorage(context: Context, storageKey: String, identification: String, resultCallback: CustomerStorageGetCallback)
    abstract fun deleteFromCustomerStorage(context: Context, storageKey: String, identification: String, resultCallback: CustomerStorageDeleteCallback)

    /**
     * const val values are inlined into callers at compile time, so renumbering them requires
     * recompiling every user.
     */
    companion object {
        const val TICKETS_ALL = 0
        const val TICKETS_PURCHASED = 1
        const val TICKETS_SUGGESTIONS = 2
        const val TICKETS_FAVORITES = 3
        const val TICKETS_BUY = 4
        const val TICKETS_DASHBOARD = 5
    }

}
