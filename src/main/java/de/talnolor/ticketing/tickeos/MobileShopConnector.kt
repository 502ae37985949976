/*
 * Adapts the ticket shop library to TicketEosConnector, forwarding each override to a
 * TickeosLibrary call. It translates this app's listener and callback types into the library's and
 * back. Login listeners are remembered in loginListeners so that removal can find the wrapper made
 * for them. Purchase listeners and product receivers are handed straight to the library. The two
 * suspend methods wrap a library callback in suspendCancellableCoroutine and resume once with its
 * value. Customer storage calls reorder their arguments so that identification comes before
 * storageKey.
 */
package de.talnolor.ticketing.tickeos

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import app.core.AccessTokenCallback
import app.core.CustomerStorageDeleteCallback
import app.core.CustomerStorageGetCallback
import app.core.CustomerStorageSaveCallback
import app.core.ExternalTrackerAdapter
import app.core.ResultCallback
import app.core.ShowScreenRunnable
import app.core.TrackingSink
import de.rendavia.mticket.MissingLicenseException
import de.rendavia.mticket.TICKeosCategoryIdentifierImpl
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.TickeosLibraryAccessTokenCallback
import de.rendavia.mticket.TickeosLibraryLoginEventListener
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener
import de.rendavia.mticket.buyticket.product.ExternalProductReceiver
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.peer.storage.DeleteStorageCallback
import de.rendavia.mticket.peer.storage.GetStorageCallback
import de.rendavia.mticket.peer.storage.SaveStorageCallback
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.request.customer.CustomerDataRequestCallback
import de.talnolor.data.TariffProductData
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.EosPurchaseEventListener
import de.talnolor.ticketing.TicketEosConnector
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The planner's connector to the ticket shop (module id 3): opens the shop's screens and hands
 * its events and customer storage on, all through TickeosLibrary.
 */
class MobileShopConnector : TicketEosConnector() {

    /**
     * Both result codes come straight from TickeosLibrary; this class adds no mapping of its own.
     */
    override fun getRequestCode(): Int = TickeosLibrary.LIBRARY_REQUEST_CODE

    override fun getBackPressResultCode(): Int = TickeosLibrary.RESULT_BACKPRESSED

    /**
     * Returns false and shows nothing when the library says the user may not pick a backend. The
     * cancelable flag is applied after the dialog is built, and the dismiss listener is attached
     * before show so that every dismissal reaches it.
     */
    override fun showBackendSelectionDialog(context: Context, cancelable: Boolean, onDismissListener: DialogInterface.OnDismissListener): Boolean {
        if (!TickeosLibrary.hasFeatureBackendSelectableByUser()) {
            return false
        }
        val dialog = TickeosLibrary.getBackendSelectionDialog(context, false)
        dialog.setCancelable(cancelable)
        dialog.setOnDismissListener(onDismissListener)
        dialog.show()
        return true
    }

    /**
     * runOnUiThread lets this be called from any thread; on the UI thread it runs the
     * ShowScreenRunnable at once, and otherwise it posts it.
     */
    override fun showTicketsScreen(activity: Activity, ticketType: Int) {
        activity.runOnUiThread(ShowScreenRunnable(ticketType, activity, this))
    }

    override fun initialize(context: Context, username: String?, password: String?, token: String?, useTestBackend: Boolean) {
        TickeosLibrary.init(context)
    }

    override fun initTracking(context: Context, trackingSink: TrackingSink, appName: String) {
        // Tracking needs a selected backend; with none, the method returns before any tracker is
        // set.
        val backendKey = TickeosLibrary.getSelectedBackend(context) ?: return
        try {
            // ExternalTrackerAdapter wraps trackingSink so that the shop's tracked events end up
            // in it.
            TickeosLibrary.setExternalTrackerForBackend(context, backendKey, ExternalTrackerAdapter(trackingSink))
        } catch (e: MissingLicenseException) {
            // the backend is not licensed for tracking: the shop's events stay untracked
        }
    }

    override fun getSelectedBackend(context: Context): String? = TickeosLibrary.getSelectedBackend(context)

    override fun hasFeatureBackendSelectableByUser(): Boolean = TickeosLibrary.hasFeatureBackendSelectableByUser()

    /**
     * A null categoryId opens the whole product list; otherwise the category is identified by the
     * type "category" plus the id. This and the other show methods pass true as the library flag,
     * whatever showNews holds.
     */
    override fun showProductListScreenByCategoryId(activity: Activity, showNews: Boolean, categoryId: String?, optionalSubcategoryId: String) {
        if (categoryId == null) {
            TickeosLibrary.showProductListScreen(activity, true)
        } else {
            TickeosLibrary.showProductListScreenByCategoryId(activity, true, TICKeosCategoryIdentifierImpl("category", categoryId))
        }
    }

    /**
     * The settings entry opens the library's info screen.
     */
    override fun showSettingsScreen(activity: Activity, showNews: Boolean) {
        TickeosLibrary.showInfoScreen(activity, true)
    }

    override fun showPersonalDataScreen(activity: Activity, showNews: Boolean) {
        TickeosLibrary.showPersonalData(activity, true)
    }

    override fun showLoginScreen(activity: Activity, showNews: Boolean) {
        TickeosLibrary.showLoginScreen(activity, true)
    }

    override fun showTicketListScreen(activity: Activity, showNews: Boolean) {
        TickeosLibrary.showTicketListScreen(activity, true)
    }

    /**
     * The product is wrapped in MobileShopProductAdapter for the library; isTicketAvailable wraps
     * it the same way.
     */
    override fun showProduct(activity: Activity, product: TariffProductData, showNews: Boolean) {
        TickeosLibrary.showProduct(activity, MobileShopProductAdapter(product), true)
    }

    override fun isBackendSelectionRequired(context: Context): Boolean = TickeosLibrary.isBackendSelectionRequired(context)

    override fun addPurchaseEventListener(listener: EosPurchaseEventListener) {
        TickeosLibrary.addPurchaseEventListener(object : TickeosLibraryPurchaseEventListener {
            // Every finished purchase is reported as completed, whatever purchaseSuccess and
            // fromTicketSale say.
            override fun onPurchaseFinished(purchaseSuccess: Boolean, fromTicketSale: Boolean) = listener.onPurchaseFlowCompleted()
            override fun onPurchaseInterrupted() = listener.onPurchaseCanceledBackOnEntry()
        })
    }

    override fun isUserLoggedIn(context: Context): Boolean = TickeosLibrary.isUserLoggedIn(context)

    override fun getCurrentUser(context: Context): String? = TickeosLibrary.getUsername(context)

    /**
     * A token goes to onAccessTokenReceived. A failure goes to onError with the status in its
     * text, so 401 becomes "access token request failed: 401".
     */
    override fun requestAccessToken(context: Context, scope: String, callback: AccessTokenCallback) {
        TickeosLibrary.requestAccessToken(context, scope, object : TickeosLibraryAccessTokenCallback {
            override fun onAccessTokenAvailable(accessToken: String) = callback.onAccessTokenReceived(accessToken)
            override fun onAccessTokenRequestFailed(statusCode: Int) = callback.onError("access token request failed: $statusCode")
        })
    }

    /**
     * Keyed by the app's listener and holding the library wrapper made for it, so that removal
     * hands the library the same object it was given.
     */
    private val loginListeners = HashMap<EosLoginEventListener, TickeosLibraryLoginEventListener>()

    override fun addLoginEventListener(listener: EosLoginEventListener) {
        val libraryListener = object : TickeosLibraryLoginEventListener {
            override fun onUserLoggedIn() = listener.onLoginSuccess()
            override fun onUserLoggedOut() = listener.onLogoutSuccess()
        }
        loginListeners[listener] = libraryListener
        TickeosLibrary.addLoginEventListener(libraryListener)
    }

    override fun removeLoginEventListener(listener: EosLoginEventListener) {
        // A listener that was never added finds no entry, and nothing is removed from the library.
        loginListeners.remove(listener)?.let { TickeosLibrary.removeLoginEventListener(it) }
    }

    /**
     * Receivers go to the library unwrapped, so removeExternalProductReceiver must be passed the
     * same instance.
     */
    override fun addExternalProductReceiver(receiver: ExternalProductReceiver) {
        TickeosLibrary.addExternalProductReceiver(receiver)
    }

    override fun removeExternalProductReceiver(receiver: ExternalProductReceiver) {
        TickeosLibrary.removeExternalProductReceiver(receiver)
    }

    /** The purchase ids of the valid tickets (licence hasFeatureProductDataReverseSearch). */
    override suspend fun getValidTicketsList(context: Context): List<String> =
        suspendCancellableCoroutine { continuation ->
            try {
                // Resumes with the keys of the library's map of valid purchases, which are the
                // purchase ids, in that map's iteration order.
                TickeosLibrary.getValidPurchasesWithProductData(context) { purchases -> continuation.resume(purchases.keys.toList()) }
            } catch (e: MissingLicenseException) {
                // Without the licence for this feature the library throws, and the caller gets an
                // empty list instead of an error.
                continuation.resume(emptyList())
            }
        }

    /**
     * Suspends until the library's callback says whether the product can be bought; if that
     * callback never comes, the call stays suspended until it is cancelled.
     */
    override suspend fun isTicketAvailable(context: Context, product: TariffProductData): Boolean =
        suspendCancellableCoroutine { continuation ->
            TickeosLibrary.isProductPurchasable(MobileShopProductAdapter(product), context) { continuation.resume(it) }
        }

    /**
     * A success passes the customer data string through unchanged. An error drops the HTTP status
     * and calls onError with no detail.
     */
    override fun getCustomerData(context: Context, callback: ResultCallback) {
        TickeosLibrary.requestCustomerData(context, object : CustomerDataRequestCallback {
            override fun onSuccess(customerData: String) = callback.onSuccess(customerData)
            override fun onError(status: HttpResponseStatus) = callback.onError()
        })
    }

    override fun showXiXoDashboard(context: Context) {
        TickeosLibrary.showXiXoDashboard(context)
    }

    override fun showPurchasedTicket(context: Context, orderId: String) {
        TickeosLibrary.showTicket(context, orderId)
    }

    /**
     * On success the callback receives the key and value that were sent, not the stored item. A
     * rejection passes on only the message, which may be null.
     */
    override fun saveIntoCustomerStorage(context: Context, storageKey: String, storageValue: String, identification: String, resultCallback: CustomerStorageSaveCallback) {
        TickeosLibrary.saveIntoCustomerStorage(context, identification, storageKey, storageValue, object : SaveStorageCallback<StorageItem> {
            override fun onSaved() = resultCallback.onSaved(storageKey, storageValue)
            override fun onRejected(item: StorageItem, status: HttpResponseStatus?, message: String?) = resultCallback.onError(message)
        })
    }

    /**
     * A missing item reaches onResult as a null value rather than as an error. A failure passes
     * the status as text, or null when there is none.
     */
    override fun getFromCustomerStorage(context: Context, storageKey: String, identification: String, resultCallback: CustomerStorageGetCallback) {
        TickeosLibrary.getFromCustomerStorage(context, identification, storageKey, object : GetStorageCallback<StorageItem> {
            override fun onLoaded(result: StorageItem?) = resultCallback.onResult(storageKey, result?.value)
            override fun onFailed(status: HttpResponseStatus?) = resultCallback.onError(status?.toString())
        })
    }

    override fun deleteFromCustomerStorage(context: Context, storageKey: String, identification: String, resultCallback: CustomerStorageDeleteCallback) {
        TickeosLibrary.deleteFromCustomerStorage(context, identification, storageKey, object : DeleteStorageCallback {
            // The deleted count is not passed on; onDeleted receives only the key.
            override fun onDeleted(deletedCount: Int) = resultCallback.onDeleted(storageKey)
            override fun onError(status: HttpResponseStatus?) = resultCallback.onError(status?.toString())
        })
    }

    companion object {
        /** Called after each shop screen the drawer's ticket entry opened (ShowScreenRunnable). */
        @JvmStatic
        fun onShopScreenShown(activity: Activity) {
            // Passing 0 for both animations shows the screen without an enter or exit transition.
            activity.overridePendingTransition(0, 0)
        }
    }
}
