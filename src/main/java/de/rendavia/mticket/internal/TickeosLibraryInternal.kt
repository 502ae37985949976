/*
 * Acts as the process-wide entry point behind the library's public API: one object holds the
 * one-time initialization state, the listener registries and a Bundle of caller-supplied Intents,
 * and all of it lives as long as the process. Sync and download entry points schedule WorkManager
 * work and attach observers. These observers turn each WorkInfo state and progress value into
 * calls on the matching listener set, and they chain a resource-download observer when the
 * manifest work reports one. Screen requests go through showScreen or forwardToFragment to
 * startAction, which clears the fragment stack of a TickeosActivity and shows the fragment picked
 * from the LibraryAction and the Bundle contents. Several entry points call init first, which runs
 * its setup sequence once per process. Storage, token, purchase-check and XiXo calls mostly
 * forward to components from MainComponentLocator or to XiXoAccessor.
 */
package de.rendavia.mticket.internal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieSyncManager
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import de.rendavia.mticket.EosFragmentManager
import de.rendavia.mticket.GetValidPurchasesWithDataCallback
import de.rendavia.mticket.GetValidPurchasesWithSimpleDataCallback
import de.rendavia.mticket.MatchingResult
import de.rendavia.mticket.MissingLicenseException
import de.rendavia.mticket.PresetMatchingResult
import de.rendavia.mticket.ProductPurchasableCallback
import de.rendavia.mticket.TICKeosMobileShopProductData
import de.rendavia.mticket.TICKeosMobileShopSimpleProductData
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.TickeosIntentBuilder
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.TickeosLibrary.LibraryAction
import de.rendavia.mticket.TickeosLibraryAccessTokenCallback
import de.rendavia.mticket.TickeosLibraryCustomerStorageSyncEventListener
import de.rendavia.mticket.TickeosLibraryExternalTracker
import de.rendavia.mticket.TickeosLibraryLoginEventListener
import de.rendavia.mticket.TickeosLibraryProduct
import de.rendavia.mticket.TickeosLibraryProductMatcherWrapperImpl
import de.rendavia.mticket.TickeosLibraryProductPresetMatcherWrapperImpl
import de.rendavia.mticket.TickeosLibraryProductSyncEventListener
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener
import de.rendavia.mticket.TickeosLibraryResourceDownloadListener
import de.rendavia.mticket.TickeosLibrarySimpleProduct
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2
import de.rendavia.mticket.XiXoCheckInStateListener
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.backend.structure.Backend
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl
import de.rendavia.mticket.buyticket.payment.PaymentListFragment
import de.rendavia.mticket.buyticket.product.ExternalProductFragment
import de.rendavia.mticket.buyticket.product.ExternalProductReceiver
import de.rendavia.mticket.buyticket.product.ProductClickedHandler
import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl
import de.rendavia.mticket.buyticket.productlist.ProductListFragment
import de.rendavia.mticket.buyticket.productlist.ProductListPagerFragment
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.crypto.SharedPrefsCryptoMigration
import de.rendavia.mticket.database.migration.SQLiteToRoomMigrationHelper
import de.rendavia.mticket.di.core.ComponentLocator
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.fragment.debug.invocation.InvocationGson
import de.rendavia.mticket.fragment.debug.invocation.InvocationRepositoryWrapper
import de.rendavia.mticket.fragment.login.LoginFragment
import de.rendavia.mticket.fragment.login.LoginType
import de.rendavia.mticket.fragment.password.CustomerLoginCredentialsFragment
import de.rendavia.mticket.fragment.receipt.ReceiptFragment
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment
import de.rendavia.mticket.fragment.web.purchase.BrowserPurchaseFragment
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment
import de.rendavia.mticket.helper.ResourceUtils
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.resource.Resource
import de.rendavia.mticket.model.storage.Storage
import de.rendavia.mticket.model.storage.StorageItem
import de.rendavia.mticket.model.storage.StorageValidator
import de.rendavia.mticket.model.tconnect.TConnectServer
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.action.TicketAction
import de.rendavia.mticket.model.ticket.action.TicketActionExternal
import de.rendavia.mticket.model.ticket.action.TicketActionInternal
import de.rendavia.mticket.options.InfoOptionFragment
import de.rendavia.mticket.peer.invocation.InvocationEvent
import de.rendavia.mticket.peer.invocation.ProductInvocationEvent
import de.rendavia.mticket.peer.storage.DeleteStorageCallback
import de.rendavia.mticket.peer.storage.GetStorageCallback
import de.rendavia.mticket.peer.storage.SaveStorageCallback
import de.rendavia.mticket.peer.storage.StorageRepositoryWrapper
import de.rendavia.mticket.productdata.ProductDataReverseSearcher
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.request.customer.CustomerDataRequestCallback
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper
import de.rendavia.mticket.services.resources.ResourceWorker
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.rendavia.mticket.services.widget.BaseAppWidgetProvider
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker
import de.rendavia.mticket.session.OnSessionChangedListener
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefs
import de.rendavia.mticket.ticket.ClaimTicketCallback
import de.rendavia.mticket.ticket.ClaimTicketUseCase
import de.rendavia.mticket.tracking.Tracking
import de.rendavia.mticket.xixo.XiXoAccessor
import de.tickeos.mobile.android.R
import app.core.BestPriceDashboardOptions
import app.core.TicketViewVisitor
import app.core.ClientConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer

/**
 * Every field below is static process state. In the shown code, sInitDone, sHasSyncedManifest and
 * sHasSyncedTickets are only ever set to true, and sMessagesAreActive is only ever set to false,
 * so each of these changes at most once per process.
 */
object TickeosLibraryInternal {
    /**
     * Holds caller-supplied Intents for the whole process, keyed as "<prefix>.<backendKey>". For
     * example, a product list intent for backend "abc" is stored under
     * "de.rendavia.mticket.TickeosLibrary.PRODUCTLIST.abc". getSettings hands out this same
     * Bundle, not a copy.
     */
    private val sSettings = Bundle()
    private const val TAG = "TickeosLibraryInternal"

    /**
     * Filled by addLoginEventListener, including the listener that init registers, and notified by
     * sOnSessionChangedListener. As a copy-on-write set it ignores duplicates, and a listener can
     * add or remove listeners while a notification loop is iterating without breaking that loop.
     */
    private val sLoginEventListeners = CopyOnWriteArraySet<TickeosLibraryLoginEventListener>()
    /**
     * Told about each downloaded resource while the resource work runs, and told once more with
     * true or false when that work succeeds or fails.
     */
    private val sResourceDownloadListeners =
        CopyOnWriteArraySet<TickeosLibraryResourceDownloadListener>()
    /**
     * Told only about manifest sync results: success always reaches these listeners, but a failure
     * reaches them only if its HTTP status could be parsed.
     */
    private val sProductSyncEventListeners =
        CopyOnWriteArraySet<TickeosLibraryProductSyncEventListener>()
    /**
     * Notified only through notifyListenerPurchaseFinished and notifyListenerPurchaseInterrupted,
     * which are called from outside this object.
     */
    private val sPurchaseEventListeners = CopyOnWriteArraySet<TickeosLibraryPurchaseEventListener>()
    /**
     * Receives the ticket sync stages from onSyncWorkInfoChanged, and is also handed to
     * ClaimTicketUseCase so that claiming a ticket can report to the same listeners.
     */
    private val sTicketSyncEvent2Listeners =
        CopyOnWriteArraySet<TickeosLibraryTicketSyncEventListener2>()
    /**
     * This object stores these listeners and hands them out through
     * getTicketDownloadEventListeners, but never calls them itself.
     */
    private val sTicketDownloadEventListeners =
        CopyOnWriteArraySet<TickeosLibraryTicketDownloadEventListener>()
    /**
     * Notified only through notifyCustomerStorageSyncEventListener.
     */
    private val sCustomerStorageSyncEventListeners =
        CopyOnWriteArraySet<TickeosLibraryCustomerStorageSyncEventListener>()
    /**
     * Stays null until the first addExternalProductReceiver call creates it;
     * removeExternalProductReceiver and getExternalProductReceiverSet both handle the null case.
     */
    private var externalProductReceiverSet: CopyOnWriteArraySet<ExternalProductReceiver>? = null
    /**
     * A plain list of pending resource opens that asyncOpenResourceByKey queues while the resource
     * work runs. An entry leaves the list either when its resource arrives and it is one-shot, or
     * when removeResourceListenersFromSender matches its sender. Both removal loops walk backwards
     * so that removeAt does not shift entries they have not visited yet.
     */
    private val sWaitingResourceListeners = ArrayList<PendingResourceOpen>()
    @JvmField
    var sAnimationOnActivityChange = true
    /**
     * init registers this with the session, so every login or logout the session reports is passed
     * on to each registered login listener in turn.
     */
    private val sOnSessionChangedListener: OnSessionChangedListener =
        object : OnSessionChangedListener {
            override fun onUserLoggedIn() {
                for (listener in sLoginEventListeners) {
                    listener.onUserLoggedIn()
                }
            }

            override fun onUserLoggedOut() {
                for (listener in sLoginEventListeners) {
                    listener.onUserLoggedOut()
                }
            }
        }
    @JvmField
    var sActionBarDrawerToggleIsBackButton: Boolean = false

    /**
     * Prefix only: the stored key is this text, a dot, then the backend key.
     */
    private const val KEY_LOCATIONPICKER = "de.rendavia.mticket.TickeosLibrary.LOCATIONPICKER"
    /**
     * Set to true the first time a manifest sync work succeeds.
     */
    private var sHasSyncedManifest = false
    /**
     * Set to true only when a ticket sync succeeds and reports that something changed.
     */
    private var sHasSyncedTickets = false

    /**
     * Reported by areMessagesActivated; deactivateMessage is the only write.
     */
    private var sMessagesAreActive = true
    /**
     * Null until isRunningTest first runs; the result is then cached for the rest of the process.
     */
    private var isRunningTest: AtomicBoolean? = null
    /**
     * Guards init. It is set partway through init, so the steps after that point run under an
     * already-set flag, and a nested init call made from them returns at once.
     */
    private var sInitDone = false
    /**
     * Prefixes for per-backend Intent keys in sSettings, for example "...PRODUCTLIST.abc" for
     * backend "abc".
     */
    private const val KEY_PRODUCTLIST = "de.rendavia.mticket.TickeosLibrary.PRODUCTLIST"
    private const val KEY_TICKETLIST = "de.rendavia.mticket.TickeosLibrary.TICKETLIST"

    @JvmField
    var mobileShopLibrary: MobileShopLibrary? = null

    /**
     * Delivers a resource's stream to the listener by one of two paths. While ResourceWorker is
     * running, the request is queued as a one-shot pending open and answered when the download
     * observer reports a resource whose identifier equals key. Otherwise the repository opens the
     * resource asynchronously right away. On the queued path the stream is closed as soon as
     * onOpen returns, and if opening the file fails, the error is logged and the listener is never
     * called.
     */
    @JvmStatic
    fun asyncOpenResourceByKey(
        context: Context,
        sender: Any?,
        key: String,
        listener: ResourceOpenListener
    ) {
        // The sender is the handle removeResourceListenersFromSender uses to drop queued opens,
        // for example when the screen that asked is going away.
        if (sender == null) {
            throw NullPointerException("sender == null")
        }

        if (ResourceWorker.isRunning(context)) {
            // wait until resource download is completed
            sWaitingResourceListeners.add(object : PendingResourceOpen() {
                override fun getSender(): Any? {
                    return sender
                }

                // One-shot: attachResourceDownloadObserver removes this entry after its first
                // matching delivery.
                override fun isOneshot(): Boolean {
                    return true
                }

                // Matches by exact string equality, so key "logo" answers only a resource with
                // identifier "logo".
                override fun isWaitingFor(resource: Resource): Boolean {
                    return key == resource.identifier
                }

                override fun onResourceChanged(
                    resourceContext: Context,
                    resource: Resource,
                    file: File?
                ) {
                    try {
                        // use closes the stream right after onOpen returns, so the listener must
                        // read everything it needs inside onOpen.
                        FileInputStream(file!!).use { inputStream ->
                            listener.onOpen(
                                key,
                                inputStream
                            )
                        }
                    } catch (e: FileNotFoundException) {
                        LogCat.e(TAG, "FileNotFoundException: " + e.message)
                    } catch (e: IOException) {
                        LogCat.e(TAG, "IOException: " + e.message)
                    }
                }
            })
        } else {
            ResourceRepositoryWrapper(context).openResourceByKeyAsync(listener, key)
        }
    }

    /**
     * Only RUNNING progress of type 10 carries a single resource. Both its JSON and its saved file
     * path are read, the pending opens are matched against it, and every resource download
     * listener is then told about it. SUCCEEDED and FAILED are each reported once as a boolean;
     * all other states and progress types are ignored.
     */
    private fun attachResourceDownloadObserver(context: Context, serviceUUID: UUID) {
        // The observer is not bound to a lifecycle, so it receives every later state of the work,
        // whether or not any screen is active, until the work has finished.
        WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(serviceUUID)
            .observeUntilFinished { workInfo: WorkInfo? ->
                if (workInfo != null) {
                    when (workInfo.state) {
                        WorkInfo.State.RUNNING -> {
                            val workData = workInfo.progress
                            if (workData.getInt("ProgressType", -1) == 10) {
                                val savePath = workData.getString("RESULT_PATH")
                                // A missing RESULT_PATH leads to a null file, and both pending
                                // opens and download listeners receive that null.
                                val currentResourcePath: File? = if (savePath == null) {
                                    null
                                } else {
                                    File(savePath)
                                }
                                val resource = Resource.fromJson(workData.getString("RESULT_RESOURCE"))
                                run {
                                    // Walks from the end so that removeAt(i) does not move entries
                                    // not yet visited. With three entries where index 2 matches,
                                    // index 2 is removed, and indices 1 and 0 are still checked at
                                    // their original positions.
                                    var i = sWaitingResourceListeners.size - 1
                                    while (i >= 0) {
                                        val pending = sWaitingResourceListeners[i]
                                        if (pending.isWaitingFor(resource)) {
                                            pending.onResourceChanged(
                                                context,
                                                resource,
                                                currentResourcePath
                                            )
                                            if (pending.isOneshot()) {
                                                // get rid of this listener
                                                sWaitingResourceListeners.removeAt(i)
                                            }
                                        }
                                        i--
                                    }
                                }
                                // Download listeners are called after the pending opens, once for
                                // each resource progress update, whether or not any pending open
                                // matched.
                                for (listener in sResourceDownloadListeners) {
                                    listener.onResourceDownloaded(resource, currentResourcePath)
                                }
                            }
                        }

                        WorkInfo.State.SUCCEEDED -> {
                            for (listener in sResourceDownloadListeners) {
                                listener.onResourceDownloadFinished(true)
                            }
                        }

                        WorkInfo.State.FAILED -> {
                            for (listener in sResourceDownloadListeners) {
                                listener.onResourceDownloadFinished(false)
                            }
                        }

                        else -> {}
                    }
                }
            }
    }

    /**
     * Observes a manifest sync work. When its progress reports value 23, the UUID it carries is
     * used to attach a resource download observer, so resource events come from that second work.
     * Success marks the manifest as synced; failure may show a dialog and informs the product sync
     * listeners.
     */
    private fun attachSyncManifestObserver(
        context: Context,
        workRequestId: UUID,
        suppressErrorDialog: Boolean
    ) {
        WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(workRequestId)
            .observeUntilFinished { workInfo: WorkInfo? ->
                if (workInfo != null) {
                    when (workInfo.state) {
                        WorkInfo.State.RUNNING -> {
                            val workData = workInfo.progress
                            // Default -10 is used when the key is absent, and it matches no
                            // branch, so such updates are ignored.
                            when (workData.getInt("WorkerProgress", -10)) {
                                23 -> {
                                    // listen to progress of resource download
                                    attachResourceDownloadObserver(
                                        context,
                                        UUID.fromString(workData.getString("ResourceServiceUUID"))
                                    )
                                }
                            }
                        }

                        WorkInfo.State.SUCCEEDED -> {
                            for (listener in sProductSyncEventListeners) {
                                listener.onProductSyncFinished()
                            }
                            // Set after the listeners run, so a listener that calls
                            // hasSyncedManifest during the first successful sync still sees false.
                            sHasSyncedManifest = true
                        }

                        WorkInfo.State.FAILED -> {
                            val status: HttpResponseStatus? = HttpResponseStatus.fromJson(
                                workInfo.outputData.getString(
                                    "http_response_status"
                                )
                            )
                            // When the status JSON is missing or cannot be parsed, there is
                            // neither a dialog nor a failure callback to the product sync
                            // listeners.
                            if (status != null) {
                                if (!suppressErrorDialog) {
                                    // showCustomErrorDialog casts this context to Activity, so a
                                    // caller that leaves dialogs enabled must pass an Activity
                                    // context.
                                    showCustomErrorDialog(context, status)
                                }
                                for (listener in sProductSyncEventListeners) {
                                    listener.onProductSyncFailed(status.statusCode)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
    }

    /**
     * Observes the work's states without a lifecycle. A finished work changes no more, so then the
     * observer, and the context it holds, are let go.
     */
    private fun LiveData<WorkInfo?>.observeUntilFinished(observer: (WorkInfo?) -> Unit) {
        observeForever(object : Observer<WorkInfo?> {
            override fun onChanged(workInfo: WorkInfo?) {
                // The observer is removed before the callback runs, but the finishing state is
                // still passed on, so each work's final state is delivered once per observer.
                if (workInfo?.state?.isFinished == true) {
                    removeObserver(this)
                }
                observer(workInfo)
            }
        })
    }

    /**
     * Captures the caller's flags so onSyncWorkInfoChanged sees the same downloadTemplates and
     * suppressErrorDialog values for every state change of this one work.
     */
    private fun attachSyncObserver(
        context: Context,
        workId: UUID,
        downloadTemplates: Boolean,
        suppressErrorDialog: Boolean
    ) {
        val workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(workId)
        workInfoLiveData.observeUntilFinished { workInfo: WorkInfo? ->
            onSyncWorkInfoChanged(
                downloadTemplates,
                context,
                suppressErrorDialog,
                workInfo
            )
        }
    }

    /**
     * Before any receiver has been added, this returns a new empty set on each call. That set is
     * not stored, so it never becomes the registry.
     */
    @JvmStatic
    fun getExternalProductReceiverSet(): Set<ExternalProductReceiver> {
        return if (externalProductReceiverSet != null) {
            externalProductReceiverSet!!
        } else {
            CopyOnWriteArraySet()
        }
    }

    /**
     * Answers the callback first, then records a test invocation event holding the preset
     * identifier, the simple product data and SUCCESS or FAIL according to matchingResult.valid.
     */
    private fun onSimpleProductPresetMatched(
        isPurchasableCallback: ProductPurchasableCallback,
        context: Context,
        presetIdentifier: String,
        productData: TICKeosMobileShopSimpleProductData,
        matchingResult: PresetMatchingResult
    ) {
        val result = if (matchingResult.valid) {
            InvocationEvent.Result.RESULT_SUCCESS
        } else {
            InvocationEvent.Result.RESULT_FAIL
        }
        isPurchasableCallback.isProductPurchasable(matchingResult.valid)

        val args = InvocationGson.newContextArgs(context)
        args.add("ident", InvocationGson.getGson().toJsonTree(presetIdentifier))
        args.add("simpleProductData", InvocationGson.newObjectInfo(productData))
        insertInvocation(
            context, ProductInvocationEvent(
                InvocationEvent.Kind.KIND_TEST, "purchaseableProduct",
                args, result, null
            )
        )
    }

    /**
     * With goToDashboardIfNoActionGiven set, a tab action is worked out first: the
     * TAB_ENTER_ACTION extra, unless it is missing or ENTER_TAB, in which case it is
     * SHOW_DASHBOARD when the backend has a dashboard and SHOW_TICKET_LIST_SCREEN otherwise. That
     * tab action is started unless it equals ACTION, and ACTION is started afterwards if present.
     * Example: no extras and a dashboard backend start SHOW_DASHBOARD once;
     * ACTION=SHOW_LOGIN_SCREEN starts the dashboard and then the login screen.
     */
    @JvmStatic
    fun forwardToFragment(
        activity: TickeosActivity,
        libraryData: Bundle,
        goToDashboardIfNoActionGiven: Boolean
    ) {
        val action =
            libraryData.getSerializable("de.rendavia.mticket.TickeosLibrary.ACTION") as LibraryAction?
        val currentBackend = BackendManager.getActiveBackend()

        if (goToDashboardIfNoActionGiven) {
            val enterTabAction =
                libraryData.getSerializable("de.rendavia.mticket.TickeosLibrary.TAB_ENTER_ACTION") as LibraryAction?
            val newAction: LibraryAction =
                if (enterTabAction == null || enterTabAction == LibraryAction.ENTER_TAB) {
                    if (currentBackend.hasFeatureDashboard()) LibraryAction.SHOW_DASHBOARD
                    else LibraryAction.SHOW_TICKET_LIST_SCREEN
                } else {
                    enterTabAction
                }
            // Skipping an equal action keeps the same screen from being built twice, since ACTION
            // is started anyway below.
            if (newAction != action) {
                startAction(activity, libraryData, newAction)
            }
        }

        if (action != null) {
            startAction(activity, libraryData, action)
        }
    }

    /**
     * Reads the Intent stored by setProductListIntent for whichever backend is active now; it is
     * null when none was stored for that key.
     */
    @JvmStatic
    fun getProductListIntent(): Intent? {
        return getSetting("de.rendavia.mticket.TickeosLibrary.PRODUCTLIST." + BackendManager.getActiveBackend().key)
    }

    /**
     * Looks up the stored Intent under the active backend's key; setJourneyPlannerIntent only
     * stores one when that backend has one of its journey planner features.
     */
    @JvmStatic
    fun getJourneyPlannerIntent(): Intent? {
        return getSetting("de.rendavia.mticket.TickeosLibrary.JOURNEYPLANNER." + BackendManager.getActiveBackend().key)
    }

    @JvmStatic
    fun getSetting(setting: String): Intent? {
        // Returns null both for a missing key and for a key that was stored with a null Intent.
        return sSettings.getParcelable<Intent?>(setting)
    }

    @JvmStatic
    fun getSettings(): Bundle {
        // Returns the live Bundle, so changes made by the caller directly alter the stored
        // settings.
        return sSettings
    }

    @JvmStatic
    fun getTicketDownloadEventListeners(): Iterable<TickeosLibraryTicketDownloadEventListener> {
        return sTicketDownloadEventListeners
    }

    @JvmStatic
    fun insertInvocation(
        context: Context,
        invocationEvent: InvocationEvent
    ) {
        // Builds a new repository wrapper on every call; every product purchasability check in
        // this object records its outcome through here.
        InvocationRepositoryWrapper(context).insertInvocationEvent(invocationEvent)
    }

    /**
     * Runs init and wraps the data in a TickeosLibraryProduct. A backend with external web view
     * preconfiguration answers true at once and records no invocation. Otherwise the product is
     * matched asynchronously, the callback gets true exactly when an existing product is found,
     * and a test invocation event is recorded. A RuntimeException thrown while setting this up is
     * recorded as RESULT_EXCEPTION and then rethrown to the caller.
     */
    @JvmStatic
    fun isProductPurchasable(
        productData: TICKeosMobileShopProductData?,
        context: Context,
        isPurchasableCallback: ProductPurchasableCallback
    ) {
        var libraryProduct: TickeosLibraryProduct? = null
        try {
            init(context)
            libraryProduct = TickeosLibraryProduct(productData)
            // with an external web view preconfiguration the product is not matched locally
            if (BackendManager.getActiveBackend()
                    .usesWebViewExternalPreconfiguration()
            ) {
                isPurchasableCallback.isProductPurchasable(true)
                return
            }
            // A val copy gives the lambda a fixed, non-reassigned reference to the product.
            val finalLibraryProduct = libraryProduct

            TickeosLibraryProductMatcherWrapperImpl(context).getBaseProductByProduct(
                libraryProduct
            ) { result: MatchingResult ->
                val resultEnum = if (result.isExistingProduct) {
                    InvocationEvent.Result.RESULT_SUCCESS
                } else {
                    InvocationEvent.Result.RESULT_FAIL
                }
                isPurchasableCallback.isProductPurchasable(resultEnum == InvocationEvent.Result.RESULT_SUCCESS)

                val args = InvocationGson.newContextArgs(context)
                args.add(
                    "libraryProduct", InvocationGson.getGson().toJsonTree(
                        finalLibraryProduct,
                        TickeosLibraryProduct::class.java
                    )
                )
                args.add("productData", InvocationGson.newObjectInfo(productData))
                insertInvocation(
                    context, ProductInvocationEvent(
                        InvocationEvent.Kind.KIND_TEST,
                        "purchaseableProduct", args, resultEnum, null
                    )
                )
            }
        } catch (ex: RuntimeException) {
            val args = InvocationGson.newContextArgs(context)
            // Null here means the TickeosLibraryProduct constructor, or init before it, threw, so
            // the record holds only the raw product data.
            if (libraryProduct != null) {
                args.add(
                    "libraryProduct", InvocationGson.getGson().toJsonTree(
                        libraryProduct,
                        TickeosLibraryProduct::class.java
                    )
                )
            }
            args.add("productData", InvocationGson.newObjectInfo(productData))
            insertInvocation(
                context, ProductInvocationEvent(
                    InvocationEvent.Kind.KIND_TEST, "purchaseableProduct",
                    args, InvocationEvent.Result.RESULT_EXCEPTION, ex
                )
            )
            throw ex
        }
    }

    /**
     * Detects Espresso by checking whether its class can be loaded. The answer is computed once
     * under the object's lock and then reused.
     */
    @JvmStatic
    @Synchronized
    fun isRunningTest(): Boolean {
        if (isRunningTest == null) {
            var currentValue = false
            try {
                Class.forName("androidx.test.espresso.Espresso")
                currentValue = true
            } catch (ignored: ClassNotFoundException) {
            }
            isRunningTest = AtomicBoolean(currentValue)
        }
        return isRunningTest!!.get()
    }

    @JvmStatic
    fun isUserLoggedIn(context: Context): Boolean {
        init(context)
        // True only when the session is both registered and authenticated, not just authenticated.
        return MainComponentLocator.getMainComponent(context).session.isRegisteredAndAuthenticated
    }

    /**
     * init registers one of these, built with the application context. On logout it revokes the
     * session's purchase confirmation and clears the stored confirm-purchase checkbox; on login it
     * does nothing.
     */
    class MyTickeosLibraryLoginEventListener(private val mContext: Context) :
        TickeosLibraryLoginEventListener {
        override fun onUserLoggedIn() {}

        override fun onUserLoggedOut() {
            MainComponentLocator.getMainComponent(mContext).session.revokePurchaseConfirmation(true)
            SharedPrefs.saveBoolean(mContext, MobileShopPrefKey.CHECKBOX_CONFIRM_PURCHASE, false)
        }
    }

    /**
     * Copies protocol, host, port and device identifier from the current config, takes the user
     * agent from the updated backend, and puts key, which is the API key in updateBackend, in the
     * last position.
     */
    private fun applyBackendConfiguration(
        newBackend: Backend,
        context: Context,
        key: String,
        configuration: ClientConfig
    ): ClientConfig {
        return ClientConfig(
            configuration.protocol,
            configuration.host,
            configuration.port,
            newBackend.getUserAgentConfiguration(context),
            configuration.deviceIdentifier,
            key
        )
    }

    @JvmStatic
    fun claimTicket(context: Context, ticket: BaseTicketMeta, claimTicketCallback: ClaimTicketCallback) {
        // Passes the ticket sync listener set along so the claim can report through the same
        // listeners as a ticket sync.
        ClaimTicketUseCase.claimTicket(context, ticket, claimTicketCallback, sTicketSyncEvent2Listeners)
    }

    @JvmStatic
    fun deleteFromCustomerStorage(
        context: Context,
        storageName: String,
        storageItemKey: String,
        deleteStorageCallback: DeleteStorageCallback
    ) {
        // Unlike the save paths, nothing is validated here; the item is built from the key with an
        // empty value.
        getStorageRepositoryWrapper(context).delete(
            storageName,
            StorageItem(storageItemKey, ""),
            deleteStorageCallback
        )
    }

    /**
     * Runs init, then schedules the template download with an empty id list through the
     * two-argument overload; it returns whether work was scheduled.
     */
    @JvmStatic
    fun downloadTicketTemplates(context: Context): Boolean {
        init(context)
        return downloadTicketTemplates(context, mutableListOf())
    }

    /**
     * On the queued path of asyncOpenResourceByKey, the stream is open only for the duration of
     * onOpen.
     */
    fun interface ResourceOpenListener {
        fun onOpen(identifier: String, inputStream: InputStream?)
    }

    /**
     * A queued resource open: getSender supports bulk removal, isWaitingFor selects resources, and
     * isOneshot decides whether the entry leaves the queue after its first delivery.
     */
    abstract class PendingResourceOpen {
        abstract fun getSender(): Any?
        abstract fun isOneshot(): Boolean
        abstract fun isWaitingFor(resource: Resource): Boolean
        abstract fun onResourceChanged(context: Context, resource: Resource, file: File?)
    }

    @JvmStatic
    fun areMessagesActivated(): Boolean {
        return sMessagesAreActive
    }

    @JvmStatic
    fun getFromCustomerStorage(
        context: Context,
        storageName: String,
        storageItemKey: String,
        callback: GetStorageCallback<StorageItem>
    ) {
        getStorageRepositoryWrapper(context)
            .getStorageItem(storageName, storageItemKey, callback)
    }

    /**
     * Every customer storage call goes through the repository held by the main component for this
     * context.
     */
    private fun getStorageRepositoryWrapper(context: Context): StorageRepositoryWrapper = MainComponentLocator.getMainComponent(context).customerStorage

    @JvmStatic
    fun getValidPurchasesWithProductDataAsync(
        context: Context,
        callback: GetValidPurchasesWithDataCallback<out TICKeosMobileShopProductData?>
    ) {
        // Forwards directly; this path does not call init.
        ProductDataReverseSearcher.getValidPurchasesWithProductDataAsync(context, callback)
    }

    @JvmStatic
    fun getValidPurchasesWithSimpleProductDataAsync(
        context: Context,
        callback: GetValidPurchasesWithSimpleDataCallback<out TICKeosMobileShopSimpleProductData?>
    ) {
        ProductDataReverseSearcher.getValidPurchasesWithSimpleProductDataAsync(
            context,
            callback
        )
    }

    /**
     * Opens the product screen for a favourite once its product is loaded; a missing product is
     * only logged.
     */
    private fun onFavoriteProductLoaded(
        favorite: BaseFavorite,
        activity: TickeosActivity,
        baseProduct: BaseProduct?
    ) {
        if (baseProduct != null) {
            ProductClickedHandler.onProductClicked(baseProduct, favorite, null, activity, "")
        } else {
            LogCat.e(TAG, "No product with matching identifier found")
        }
    }

    /**
     * A null favourite does nothing. A favourite whose product identifier is external opens
     * ExternalProductFragment with the favourite's ticket action, which must then be a
     * TicketActionExternal. Any other favourite first loads its product and continues in
     * onFavoriteProductLoaded.
     */
    private fun onFavoriteLoaded(activity: TickeosActivity, favorite: BaseFavorite?) {
        if (favorite != null) {
            if (favorite.productIdentifier.isExternalProduct()) {
                val fragment = ExternalProductFragment()
                fragment.setTicketAction(favorite.ticketAction as TicketActionExternal)
                activity.eosFragmentManager.performFragmentTransaction(fragment, "ExternalProductFragment")
            } else {
                ProductRepositoryWrapperImpl(activity)
                    .getProductByIdentifier(favorite.productIdentifier) { baseProduct: BaseProduct? ->
                        onFavoriteProductLoaded(favorite, activity, baseProduct)
                    }
            }
        }
    }

    /**
     * Opens the product screen preset with the cart product; a missing product is only logged.
     */
    private fun onCartProductLoaded(
        cartProduct: CartProduct,
        activity: TickeosActivity,
        baseProduct: BaseProduct?
    ) {
        if (baseProduct != null) {
            ProductClickedHandler.onProductClicked(baseProduct, null, cartProduct, activity, "")
        } else {
            LogCat.e(TAG, "No product with matching identifier in database")
        }
    }

    @JvmStatic
    fun hasSyncedManifest(): Boolean {
        return sHasSyncedManifest
    }

    @JvmStatic
    fun hasSyncedTickets(): Boolean {
        return sHasSyncedTickets
    }

    /**
     * Runs the setup once per process, in this order: mobileShopLibrary, the TicketViewVisitor
     * mapping, shared preference migration, cookie sync, tracking, the session listener, backends,
     * database migration and the ticket security provider. The done flag is set only after those
     * steps. If one of them throws, the flag stays false and the next call repeats the whole
     * sequence; the steps after the flag run at most once per process.
     */
    @JvmStatic
    fun init(context: Context) {
        if (sInitDone) {
            return
        }

        if (mobileShopLibrary == null) {
            mobileShopLibrary = MobileShopLibraryFactory.initialize(context)
        }
        // The ticket screens find their graph (the ticket rendering component) through the
        // ComponentLocator.
        ComponentLocator.mappings<TicketViewVisitor> {
            provide { MainComponentLocator.getMainComponent(it).ticketRenderingComponent }
        }

        // Later steps receive the application context, so nothing set up here keeps the caller's
        // Activity.
        val appContext = context.applicationContext

        SharedPrefsCryptoMigration(appContext).migrateSharedPrefs()

        CookieSyncManager.createInstance(appContext)

        Tracking.init(appContext)

        // manually set OnSessionChangedListener
        MainComponentLocator.getMainComponent(appContext).session.setOnSessionChangedListener(
            sOnSessionChangedListener
        )
        // Must come before any getActiveBackend call, including the security provider check below.
        BackendManager.initBackends(appContext)

        SQLiteToRoomMigrationHelper(appContext).migrateDatabase()

        // The provider is only obtained, not kept; this is done only for backends that declare
        // one.
        if (BackendManager.getActiveBackend().hasTicketSecurityProvider()) {
            BackendManager.getActiveBackend().getTicketSecurityProvider(appContext)
        }
        // Setting the flag here makes any nested init call from the steps below return
        // immediately.
        sInitDone = true

        BaseAppWidgetProvider.init(appContext)

        // resets the purchase confirmation on logout
        addLoginEventListener(MyTickeosLibraryLoginEventListener(appContext))

        // created only for the side effects of its construction
        WebView(appContext)

        // Makes the app's day/night theme follow the system setting from this point on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        XiXoAccessor.initialize(appContext)
    }

    @JvmStatic
    fun removeCustomerStorageSyncEventListener(listener: TickeosLibraryCustomerStorageSyncEventListener?):
    Boolean {
        // Null is rejected up front; otherwise it returns whether the listener was actually
        // registered.
        return listener != null && sCustomerStorageSyncEventListeners.remove(listener)
    }

    @JvmStatic
    fun removeExternalProductReceiver(receiver: ExternalProductReceiver): Boolean {
        // With no receiver ever added, there is nothing to remove, so it answers false.
        return if (externalProductReceiverSet == null) {
            false
        } else {
            externalProductReceiverSet!!.remove(receiver)
        }
    }

    @JvmStatic
    fun removeProductSyncEventListener(listener: TickeosLibraryProductSyncEventListener?): Boolean {
        // A null listener is passed through; because the add methods never store null, the result
        // is false.
        return sProductSyncEventListeners.remove(listener)
    }

    @JvmStatic
    fun removePurchaseEventListener(listener: TickeosLibraryPurchaseEventListener?): Boolean {
        return sPurchaseEventListeners.remove(listener)
    }

    @JvmStatic
    fun removeResourceDownloadListener(listener: TickeosLibraryResourceDownloadListener?) {
        // Null is ignored, and no result is returned either way.
        if (listener != null) {
            sResourceDownloadListeners.remove(listener)
        }
    }

    /**
     * Drops every queued resource open whose sender equals the given one, comparing with equals.
     * It walks backwards so that removeAt does not skip neighbours.
     */
    @JvmStatic
    fun removeResourceListenersFromSender(sender: Any?) {
        if (sender == null) {
            throw NullPointerException("sender == null")
        }
        for (i in sWaitingResourceListeners.indices.reversed()) {
            if (sender == sWaitingResourceListeners[i].getSender()) {
                sWaitingResourceListeners.removeAt(i)
            }
        }
    }

    @JvmStatic
    fun removeTicketDownloadEventListener(listener: TickeosLibraryTicketDownloadEventListener?):
    Boolean {
        return sTicketDownloadEventListeners.remove(listener)
    }

    @JvmStatic
    fun removeTicketSyncEventListener(listener: TickeosLibraryTicketSyncEventListener2?): Boolean {
        return sTicketSyncEvent2Listeners.remove(listener)
    }

    @JvmStatic
    fun requestAccessToken(
        context: Context,
        identifier: String,
        callback: TickeosLibraryAccessTokenCallback
    ) {
        // Checks login through the public TickeosLibrary entry and reports -2 to the callback
        // without any network request.
        if (!TickeosLibrary.isUserLoggedIn(context)) {
            callback.onAccessTokenRequestFailed(-2)
            return
        }
        MainComponentLocator.getMainComponent(context).tConnectClientAuthRequestWrapper.getTConnectClientAuth(
            identifier,
            callback
        )
    }

    @JvmStatic
    fun requestCustomerData(
        context: Context,
        customerDataRequestCallback: CustomerDataRequestCallback?
    ) {
        // Only the authenticated state is checked here, not the registered state that
        // isUserLoggedIn also requires. A logged-out session gets a 401 status. A null callback
        // throws on either path.
        if (!MainComponentLocator.getMainComponent(context).session.isAuthenticated) {
            customerDataRequestCallback!!.onError(HttpResponseStatus(401))
            return
        }

        MainComponentLocator
            .getMainComponent(context)
            .customerCurrentRequestWrapper
            .getCustomerCurrentData(customerDataRequestCallback!!)
    }

    @JvmStatic
    fun saveIntoCustomerStorage(
        context: Context,
        storageName: String,
        storageItemKey: String,
        storageItemValue: String,
        saveStorageCallback: SaveStorageCallback<StorageItem>
    ) {
        // All three values are validated before the repository is reached, in the order name, key,
        // value.
        StorageValidator.validateStorageName(storageName)
        StorageValidator.validateStorageKey(storageItemKey)
        StorageValidator.validateStorageValue(storageItemValue)
        getStorageRepositoryWrapper(context)
            .save(storageName, StorageItem(storageItemKey, storageItemValue), saveStorageCallback)
    }

    /**
     * Creates mobileShopLibrary if needed but does not run the rest of init. A null or invalid key
     * throws before anything is saved, and the chosen backend is stored with the application
     * context.
     */
    @JvmStatic
    fun setBackend(context: Context, backendKey: String?) {
        if (mobileShopLibrary == null) {
            mobileShopLibrary = MobileShopLibraryFactory.initialize(context)
        }
        if (backendKey == null || !BackendManager.isBackendKeyValid(context, backendKey)) {
            throw IllegalArgumentException("Invalid backendKey $backendKey")
        }
        BackendManager.saveActiveBackend(
            context.applicationContext,
            BackendManager.getBackend(context, backendKey)
        )
    }

    @JvmStatic
    fun setBestPriceJourneyPlannerIntent(intent: Intent) {
        XiXoAccessor.setJourneyPlannerIntent(intent)
    }

    /**
     * Checks run in order: null context, null key, tracking init, unknown backend
     * (IllegalArgumentException), disabled tracking feature (SecurityException). The tracker is
     * registered only after every check passes.
     */
    @JvmStatic
    fun setExternalTrackerForBackend(
        context: Context?, backendKey: String?,
        externalTracker: TickeosLibraryExternalTracker?
    ) {
        if (context == null) {
            throw IllegalArgumentException("context == null")
        }
        if (backendKey == null) {
            throw IllegalArgumentException("backendKey == null")
        }
        Tracking.init(context.applicationContext)
        val backend = BackendManager.getBackend(context, backendKey)
            ?: throw IllegalArgumentException("backend $backendKey not found")
        if (!backend.hasFeatureTracking()) {
            throw SecurityException("Feature is disabled")
        }
        Tracking.getDefault().setTrackerForBackend(backendKey, externalTracker)
    }

    /**
     * After the null and existence checks, the Intent is stored only when the backend has the
     * jump-to-planner feature or the dashboard planner button. Otherwise the call does nothing and
     * throws nothing.
     */
    @JvmStatic
    fun setJourneyPlannerIntent(context: Context, backendKey: String?, journeyPlannerIntent: Intent?) {
        if (backendKey == null) {
            throw IllegalArgumentException("backendKey == null")
        }
        if (BackendManager.getBackend(context, backendKey) == null) {
            throw IllegalArgumentException("Backend $backendKey does not exist")
        }
        if (BackendManager.getBackend(context, backendKey)
                .hasFeatureJumpToJourneyPlanner()
            || BackendManager.getBackend(context, backendKey)
                .hasFeatureJourneyPlannerButtonOnDashboard()
        ) {
            // A null Intent is stored as a key with a null value, and weakRestoreSettings then
            // treats that key as present.
            sSettings.putParcelable(
                "de.rendavia.mticket.TickeosLibrary.JOURNEYPLANNER.$backendKey",
                journeyPlannerIntent
            )
        }
    }

    /**
     * Unlike the journey planner setter, a backend without a custom location picker makes this
     * throw SecurityException rather than being silently ignored.
     */
    @JvmStatic
    fun setLocationPickerIntent(context: Context, backendKey: String?, locationPickerIntent: Intent?) {
        if (backendKey == null) {
            throw IllegalArgumentException("backendKey == null")
        }
        if (BackendManager.getBackend(context, backendKey) == null) {
            throw IllegalArgumentException("Backend $backendKey does not exist")
        }

        if (!BackendManager.getBackend(context, backendKey)
                .hasFeatureCustomLocationPicker()
        ) {
            throw SecurityException("Feature is disabled")
        }
        sSettings.putParcelable(KEY_LOCATIONPICKER + "." + backendKey, locationPickerIntent)
    }

    /**
     * Stores the Intent only for a backend that does not have the product list feature; a backend
     * that has it makes this throw SecurityException.
     */
    @JvmStatic
    fun setProductListIntent(context: Context, backendKey: String?, productListIntent: Intent?) {
        if (backendKey == null) {
            throw IllegalArgumentException("backendKey == null")
        }
        if (BackendManager.getBackend(context, backendKey) == null) {
            throw IllegalArgumentException("Backend $backendKey does not exist")
        }

        if (BackendManager.getBackend(context, backendKey).hasFeatureProductList()) {
            throw SecurityException("Product List Feature is enabled")
        }

        sSettings.putParcelable(KEY_PRODUCTLIST + "." + backendKey, productListIntent)
    }

    /**
     * Only the key and backend existence are checked; no feature gate applies.
     */
    @JvmStatic
    fun setTicketListIntent(context: Context, backendKey: String?, ticketListIntent: Intent?) {
        if (backendKey == null) {
            throw IllegalArgumentException("backendKey == null")
        }
        if (BackendManager.getBackend(context, backendKey) == null) {
            throw IllegalArgumentException("Backend $backendKey does not exist")
        }
        sSettings.putParcelable(KEY_TICKETLIST + "." + backendKey, ticketListIntent)
    }

    /**
     * The context must be an Activity; a finishing Activity gets no dialog. A null status is
     * replaced with a default HttpResponseStatus.
     */
    private fun showCustomErrorDialog(context: Context, status: HttpResponseStatus?) {
        val activity = context as Activity?
        if (!activity!!.isFinishing) {
            CustomErrorDialog.build(context, status ?: HttpResponseStatus()).show()
        }
    }

    /**
     * Same Activity precondition as above, but shows a plain message instead of an HTTP status.
     */
    private fun showCustomErrorDialog(context: Context, message: CharSequence) {
        val activity = context as Activity
        if (!activity.isFinishing) {
            CustomErrorDialog.build(context, message).show()
        }
    }

    /**
     * Throws if a user is already logged in. Otherwise it opens the native login when the active
     * backend has that feature and the web view login when it does not, and returns the request
     * code used for startActivityForResult.
     */
    @JvmStatic
    fun showLoginScreen(callingActivity: Activity, prependShowAsRootIntentAction: Boolean): Int {
        if (isUserLoggedIn(callingActivity)) {
            throw IllegalStateException("User is already logged in! Please call TickeosLibrary.logoutCurrentUser(Context) first")
        }

        return if (BackendManager.getActiveBackend().hasFeatureNativeLogin()) {
            showNativeLoginScreen(callingActivity, prependShowAsRootIntentAction)
        } else {
            showWebViewLoginScreen(callingActivity, prependShowAsRootIntentAction)
        }
    }

    private fun showNativeLoginScreen(callingActivity: Activity, prependShowAsRootIntentAction: Boolean): Int {
        // showScreen and showWebViewLoginScreen use this same request code, so callers cannot tell
        // these launches apart by code.
        val requestCode = 8425
        val intentBuilder = TickeosIntentBuilder()
        if (prependShowAsRootIntentAction) {
            intentBuilder.rootAction(LibraryAction.SHOW_LOGIN_SCREEN)
        }
        callingActivity.startActivityForResult(intentBuilder.showLogin().create(callingActivity), requestCode)
        return requestCode
    }

    /**
     * Always writes origin "timetable" into the caller's own Bundle. Inside a TickeosActivity, the
     * request goes straight to forwardToFragment without the dashboard default, and 0 is returned.
     * From any other Activity, a new TickeosActivity is started for a result, and its request code
     * is returned.
     */
    @JvmStatic
    fun showScreen(
        callingActivity: Activity,
        libraryData: Bundle,
        listenForResult: Boolean
    ): Int {
        libraryData.putString("origin", "timetable")

        if (callingActivity is TickeosActivity) {
            // A library instance with Activity already exists
            forwardToFragment(callingActivity, libraryData, false)
            return 0
        } else {
            // create library instance with a new Activity
            val intent = Intent(callingActivity, TickeosActivity::class.java)
            intent.putExtra("de.rendavia.mticket.TickeosLibrary.DATA", libraryData)
            // Passing listenForResult=false marks the new activity with EXTRA_NO_BACK_LISTENER.
            if (!listenForResult) { // do not listen for response: disable BackListener
                intent.putExtra(TickeosActivity.EXTRA_NO_BACK_LISTENER, true)
            }
            callingActivity.startActivityForResult(intent, 8425)
            return 8425
        }
    }

    /**
     * Reached from showLoginScreen only when native login is absent, so the first check does not
     * fire on that path. Without the Tickeos Connect feature it throws MissingLicenseException.
     */
    private fun showWebViewLoginScreen(callingActivity: Activity, prependShowAsRootIntentAction: Boolean): Int {
        val currentBackend = BackendManager.getActiveBackend()

        if (currentBackend.hasFeatureNativeLogin()) {
            throw MissingLicenseException("Native Login")
        }

        if (currentBackend.hasFeatureTickeosConnect()) {
            val requestCode = 8425
            val intentBuilder = TickeosIntentBuilder()
            if (prependShowAsRootIntentAction) {
                intentBuilder.rootAction(LibraryAction.SHOW_TCONNECTBROWSER_SCREEN)
            }
            callingActivity.startActivityForResult(
                intentBuilder.showWebViewLogin().create(callingActivity),
                requestCode
            )
            return requestCode
        }

        throw MissingLicenseException("Tickeos Connect")
    }

    /**
     * Clears the fragments first and then shows exactly one screen. For the product screen, the
     * first matching case wins: web preconfiguration, favourite id, personal_topseller cart
     * product, rebuy ticket action, library product, simple product, and finally an empty
     * ProductFragment.
     */
    private fun startAction(activity: TickeosActivity, libraryData: Bundle, action: LibraryAction) {
        val eosFragmentManager: EosFragmentManager = activity.eosFragmentManager
        eosFragmentManager.removeFragments()
        when (action) {
            LibraryAction.SHOW_PRODUCT_SCREEN -> {
                val libraryProduct =
                    libraryData.getParcelable<TickeosLibraryProduct>("de.rendavia.mticket.TickeosLibrary.PRODUCT")
                val simpleProduct =
                    libraryData.getParcelable<TickeosLibrarySimpleProduct>("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT")
                if (BackendManager.getActiveBackend().usesWebViewExternalPreconfiguration()) {
                    val preconfigurationUrl = BackendManager.getActiveBackend()
                        .getWebViewExternalPreconfigurationUrl(activity, libraryProduct)
                    val headline = activity.getString(R.string.eos_ms_headline_product)
                    eosFragmentManager.showFragment(
                        BrowserPurchaseFragment(preconfigurationUrl, headline),
                        libraryData, true, "BrowserPurchaseFragment"
                    )
                    return
                }
                val favouriteIdKey = ProductFragment.ARG_FAVOURITE_ID
                // The favourite id is read as a Long and cut to Int for the lookup; the screen
                // opens later, from the favourite callback.
                if (libraryData.containsKey(favouriteIdKey)) {
                    FavoriteRepositoryWrapperImpl(activity)
                        .getFavoriteById(libraryData.getLong(favouriteIdKey).toInt()) { favorite: BaseFavorite? ->
                            onFavoriteLoaded(activity, favorite)
                        }
                    return
                }
                // Only the personal_topseller origin uses the cart product, and that cart product
                // must be present in the Bundle under ARG_CART_PRODUCT.
                if (libraryData.containsKey("origin") && libraryData.get("origin")!! == "personal_topseller") {
                    val cartProduct = libraryData.getParcelable<CartProduct>(ProductFragment.ARG_CART_PRODUCT)
                    ProductRepositoryWrapperImpl(activity)
                        .getProductByIdentifier(cartProduct!!.productIdentifier) { baseProduct: BaseProduct? ->
                            onCartProductLoaded(cartProduct, activity, baseProduct)
                        }
                    return
                }
                val ticketActionKey = ProductFragment.ARG_TICKET_ACTION
                // Rebuy opens an external ticket action in ExternalProductFragment and an internal
                // one in ProductFragment; the cast must match isExternal.
                if (libraryData.containsKey(ticketActionKey) && libraryData.get("origin")!! == "rebuy_ticket") {
                    val ticketAction = libraryData.getParcelable<TicketAction>(ticketActionKey)
                    if (ticketAction!!.isExternal) {
                        val fragment = ExternalProductFragment()
                        fragment.setTicketAction(ticketAction as TicketActionExternal)
                        activity.eosFragmentManager
                            .performFragmentTransaction(fragment, "ExternalProductFragment")
                    } else {
                        eosFragmentManager.showFragment(
                            ProductFragment(ticketAction as TicketActionInternal),
                            libraryData, true, "ProductFragment"
                        )
                    }
                    return
                }
                if (libraryProduct != null) {
                    eosFragmentManager.showFragment(ProductFragment(libraryProduct), libraryData, true, "ProductFragment")
                } else if (simpleProduct != null) {
                    eosFragmentManager.showFragment(ProductFragment(simpleProduct), libraryData, true, "ProductFragment")
                } else {
                    eosFragmentManager.showFragment(ProductFragment(), libraryData, true, "ProductFragment")
                }
            }

            LibraryAction.SHOW_INFO_SCREEN ->
                eosFragmentManager.showFragment(InfoOptionFragment(), libraryData, true, "BaseOptionFragment")

            LibraryAction.SHOW_LOGIN_SCREEN -> {
                // The login type is published as a fragment result before LoginFragment is shown;
                // a fragment result is held until a listener for that key is registered, so
                // LoginFragment can receive LOGIN once it listens.
                val loginTypeBundle = Bundle()
                loginTypeBundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.LOGIN.name)
                eosFragmentManager.fragmentManager.setFragmentResult("LOGIN_TYPE_REQUEST_KEY", loginTypeBundle)
                eosFragmentManager.showFragment(LoginFragment(), libraryData, true, "LoginFragment")
            }

            LibraryAction.SHOW_TCONNECTBROWSER_SCREEN -> {
                // Reads the servers synchronously on the calling thread. The first one is used,
                // and with none an error dialog is shown instead of a screen.
                val servers: List<TConnectServer> = MainComponentLocator.getMainComponent(activity)
                    .tConnectRepository.getAllBlocking()
                if (servers.size > 0) {
                    val headline = activity.getString(R.string.eos_ms_headline_login)
                    eosFragmentManager.showFragment(
                        TConnectBrowserFragment(servers[0], headline),
                        libraryData, true, "TConnectBrowserFragment"
                    )
                } else {
                    showCustomErrorDialog(activity, activity.getString(R.string.eos_ms_error_no_login_method_available))
                }
            }

            LibraryAction.SHOW_PERSONAL_DATA_SCREEN ->
                eosFragmentManager.showFragment(CustomerDataFragment(), libraryData, true, "CustomerDataFragment")

            LibraryAction.SHOW_PAYMENT_METHODS_SCREEN ->
                eosFragmentManager.showFragment(PaymentListFragment(true), libraryData, true, "PaymentListFragment")

            LibraryAction.SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN ->
                eosFragmentManager.showFragment(
                    CustomerLoginCredentialsFragment(), libraryData, true,
                    "CustomerLoginCredentialsFragment"
                )

            LibraryAction.SHOW_PRODCUT_LIST_SCREEN -> {
                // A web view product list takes precedence; otherwise the favourites feature
                // selects the pager variant with tabs, and the plain list is the fallback.
                if (BackendManager.getActiveBackend().usesWebViewProductList()) {
                    val productListUrl = BackendManager.getActiveBackend().getWebViewProductListUrl(activity)
                    val headline = activity.getString(R.string.eos_ms_headline_product)
                    eosFragmentManager.showFragment(
                        BrowserPurchaseFragment(productListUrl, headline), libraryData,
                        true, "BrowserPurchaseFragment"
                    )
                } else if (BackendManager.getActiveBackend().hasFeatureFavorites()) {
                    eosFragmentManager.showFragment(
                        ProductListPagerFragment(), libraryData, true,
                        "ProductListPagerFragment"
                    )
                } else {
                    eosFragmentManager.showFragment(ProductListFragment(), libraryData, true, "ProductListFragment")
                }
            }

            LibraryAction.SHOW_TICKET_LIST_SCREEN ->
                eosFragmentManager.showFragment(TicketListPagerFragment(), libraryData, true, "TicketListPagerFragment")

            LibraryAction.SHOW_REQUEST_RECEIPT ->
                eosFragmentManager.showFragment(ReceiptFragment(), libraryData, true, "ReceiptFragment")

            LibraryAction.SHOW_DASHBOARD ->
                eosFragmentManager.showFragment(DashboardFragment(), libraryData, true, "DashboardFragment")

            LibraryAction.SHOW_SEASON_TICKET_MANAGEMENT_SCREEN ->
                eosFragmentManager.showFragment(
                    SeasonTicketManagementFragment(), libraryData, true,
                    "SeasonTicketManagementFragment"
                )

            else -> {
                // Unhandled actions, such as ENTER_TAB, are logged and fall back to the ticket
                // list.
                LogCat.e(TAG, "forwardToFragment: unknown action: $action")
                eosFragmentManager.showFragment(TicketListPagerFragment(), libraryData, true, "TicketListPagerFragment")
            }
        }
    }

    /**
     * Returns false for a null Intent, for an ActivityNotFoundException or for a
     * NullPointerException thrown while starting, and true once startActivity returns.
     */
    @JvmStatic
    fun startJourneyPlannerActivity(
        activity: TickeosActivity,
        journeyPlannerIntent: Intent?
    ): Boolean {
        if (journeyPlannerIntent == null) {
            return false
        }

        // Works on a copy, so the extra added below never changes the Intent stored in sSettings.
        val intentToStart = Intent(journeyPlannerIntent)
        intentToStart.putExtra(
            "de.rendavia.mticket.TickeosLibrary.BACKEND",
            BackendManager.getActiveBackend().key
        )

        try {
            activity.startActivity(intentToStart)
            return true
        } catch (e: ActivityNotFoundException) {
            LogCat.stackTrace(TAG, e)
        } catch (e: NullPointerException) {
            LogCat.stackTrace(TAG, e)
        }
        return false
    }

    @JvmStatic
    fun syncManifest(
        context: Context,
        suppressErrorDialog: Boolean,
        allowNetwork: Boolean
    ): Boolean {
        init(context)
        // The app's language is passed to the work as a string, so the manifest is fetched for
        // that language.
        val language = ResourceUtils.getAppLanguageISO(context.resources).toString()
        val workRequest = ManifestSyncWorker.scheduleWork(context, allowNetwork, language)
        val workId = workRequest?.id
        // A null request means nothing was scheduled: no observer is attached and false is
        // returned.
        if (workId != null) {
            attachSyncManifestObserver(context, workId, suppressErrorDialog)
        }
        return workRequest != null
    }

    @JvmStatic
    fun syncTickets(
        context: Context,
        downloadTemplates: Boolean,
        suppressErrorDialog: Boolean,
        allowNetwork: Boolean
    ): Boolean {
        init(context)
        // The observer attached below receives every stage of this work and passes it to the
        // ticket sync listeners.
        val workRequest: WorkRequest? = TicketSyncWorker.scheduleWork(context, allowNetwork)
        val workId = workRequest?.id

        if (workId != null) {
            attachSyncObserver(context, workId, downloadTemplates, suppressErrorDialog)
        }
        return workRequest != null
    }

    /**
     * Always updates the backend's client name and API key. Only when init has completed,
     * mobileShopLibrary exists and this backend is the active one is the network client rebuilt
     * from its current config. In that case a null apiKey, or a missing current configuration,
     * throws.
     */
    @JvmStatic
    fun updateBackend(context: Context, key: String, name: String?, apiKey: String?) {
        val backend = BackendManager.getBackend(context, key)
            ?: throw IllegalArgumentException("no such backend: $key")
        backend.setClientName(name)
        backend.setAPIKey(apiKey)

        if (sInitDone && mobileShopLibrary != null && (BackendManager.getActiveBackend().key == key)) {
            // apply backend update to the existing ApiClient configuration
            val networkComponent = MainComponentLocator.getMainComponent(context).networkComponent
            // Keeps the current host settings and swaps in the new user agent and key through
            // applyBackendConfiguration.
            val update: (ClientConfig) -> ClientConfig = { configuration: ClientConfig ->
                applyBackendConfiguration(backend, context, apiKey!!, configuration)
            }
            networkComponent.client.recreate(
                update.invoke(networkComponent.configuration!!)
            )
        }
    }

    @JvmStatic
    fun updateOverviewList(context: Context?) {
        // The context must not be null; init runs before the widget update work is scheduled.
        init(context!!)
        ProductsWidgetUpdateWorker.scheduleWork(context)
    }

    /**
     * Copies only keys that are absent here, so current values win. Example: current
     * {PRODUCTLIST.abc} and backup {PRODUCTLIST.abc, TICKETLIST.abc} copy only TICKETLIST.abc.
     * Keys holding null count as present.
     */
    @JvmStatic
    fun weakRestoreSettings(backup: Bundle) {
        for (key in backup.keySet()) {
            if (!sSettings.containsKey(key)) {
                sSettings.putParcelable(key, backup.getParcelable(key))
            }
        }
    }

    @JvmStatic
    fun addCustomerStorageSyncEventListener(listener: TickeosLibraryCustomerStorageSyncEventListener?): Boolean {
        // Returns false for null and for a listener that is already registered.
        return listener != null && sCustomerStorageSyncEventListeners.add(listener)
    }

    @JvmStatic
    fun addExternalProductReceiver(receiver: ExternalProductReceiver): Boolean {
        // Creates the registry on first use; later calls reuse it.
        if (externalProductReceiverSet == null) {
            externalProductReceiverSet = CopyOnWriteArraySet()
        }
        // False when this receiver is already in the set.
        return externalProductReceiverSet!!.add(receiver)
    }

    @JvmStatic
    fun addPurchaseEventListener(listener: TickeosLibraryPurchaseEventListener?): Boolean {
        return listener != null && sPurchaseEventListeners.add(listener)
    }

    @JvmStatic
    fun addResourceDownloadListener(listener: TickeosLibraryResourceDownloadListener?) {
        // Null is ignored without a result; a duplicate add leaves the set unchanged.
        if (listener != null) {
            sResourceDownloadListeners.add(listener)
        }
    }

    @JvmStatic
    fun addTicketDownloadEventListener(listener: TickeosLibraryTicketDownloadEventListener?): Boolean {
        return listener != null && sTicketDownloadEventListeners.add(listener)
    }

    @JvmStatic
    fun addTicketSyncEventListener(listener: TickeosLibraryTicketSyncEventListener2?): Boolean {
        return listener != null && sTicketSyncEvent2Listeners.add(listener)
    }

    @JvmStatic
    fun getFromCustomerStorage(
        context: Context,
        storageName: String,
        callback: GetStorageCallback<Storage>
    ) {
        getStorageRepositoryWrapper(context).getStorage(storageName, callback)
    }

    /**
     * The two flags are independent: with both true, every listener gets started and then
     * finished; with both false, nothing is sent.
     */
    @JvmStatic
    fun notifyCustomerStorageSyncEventListener(isStarted: Boolean, isFinished: Boolean) {
        if (isStarted) {
            for (listeners in sCustomerStorageSyncEventListeners) {
                listeners.onCustomerStorageSyncStarted()
            }
        }

        if (isFinished) {
            for (listeners in sCustomerStorageSyncEventListeners) {
                listeners.onCustomerStorageSyncFinished()
            }
        }
    }

    /**
     * Passes both flags unchanged to every purchase listener.
     */
    @JvmStatic
    fun notifyListenerPurchaseFinished(purchaseSuccess: Boolean, fromTicketSale: Boolean) {
        for (listener in sPurchaseEventListeners) {
            listener.onPurchaseFinished(purchaseSuccess, fromTicketSale)
        }
    }

    @JvmStatic
    fun notifyListenerPurchaseInterrupted() {
        for (listener in sPurchaseEventListeners) {
            listener.onPurchaseInterrupted()
        }
    }

    @JvmStatic
    fun removeLoginEventListener(listener: TickeosLibraryLoginEventListener?): Boolean {
        // Returns false when the listener was never registered, including for null.
        return sLoginEventListeners.remove(listener)
    }

    @JvmStatic
    fun addLoginEventListener(listener: TickeosLibraryLoginEventListener?): Boolean {
        return listener != null && sLoginEventListeners.add(listener)
    }

    @JvmStatic
    fun addProductSyncEventListener(listener: TickeosLibraryProductSyncEventListener?): Boolean {
        return listener != null && sProductSyncEventListeners.add(listener)
    }

    /**
     * Null updates are ignored. While the work runs, progress values 3 to 6 are mapped to
     * meta-download started (with a count), finished (with ids), failed (with status and ids) and
     * stopped; other values are ignored. Success reports whether anything changed, and failure
     * always reaches the listeners, with a parsed status that may be null.
     */
    private fun onSyncWorkInfoChanged(downloadTemplates: Boolean, context: Context, suppressErrorDialog: Boolean, workInfo: WorkInfo?) {
        if (workInfo == null) return
        when (workInfo.state) {
            WorkInfo.State.RUNNING -> {
                val workData = workInfo.progress
                when (workData.getInt("WorkerProgress", -10)) {
                    3 -> {
                        // A missing count arrives as 0.
                        val metaCount = workData.getInt("TicketSyncWorkermeta_count", 0)
                        for (listener in sTicketSyncEvent2Listeners) {
                            listener.onTicketMetaDownloadStarted(metaCount)
                        }
                    }

                    4 -> {
                        // The id array must be present for this stage; a missing one throws.
                        val ids = workData
                            .getStringArray("TicketSyncWorkermeta_ticket_list")!!
                            .asList()
                        for (listener in sTicketSyncEvent2Listeners) {
                            listener.onTicketMetaDownloadFinished(ids)
                        }
                    }

                    5 -> {
                        val ids = workData
                            .getStringArray("TicketSyncWorkermeta_ticket_list")!!
                            .asList()
                        LogCat.w(TAG, "onReceiveResult RESULT_META_DOWNLOAD_FAILED(4) ids=" + ids)
                        val status = HttpResponseStatus.fromJson(workData.getString("http_response_status"))
                        for (listener in sTicketSyncEvent2Listeners) {
                            listener.onTicketMetaDownloadFailed(status, ids)
                        }
                    }

                    6 -> {
                        LogCat.w(TAG, "onReceiveResult RESULT_META_STOPPED(5)")
                        // With downloadTemplates set, template download is scheduled before the
                        // listeners hear that meta download stopped.
                        if (downloadTemplates) {
                            downloadTicketTemplates(context)
                        }
                        for (listener in sTicketSyncEvent2Listeners) {
                            listener.onTicketMetaDownloadStopped()
                        }
                    }
                }
            }

            WorkInfo.State.SUCCEEDED -> {
                val hasChanged = workInfo.outputData.getBoolean("changed", false)
                // A successful sync with no changes leaves the flag as it was, so hasSyncedTickets
                // stays false until some sync reports changed=true.
                if (hasChanged) {
                    sHasSyncedTickets = true
                }
                for (listener in sTicketSyncEvent2Listeners) {
                    listener.onTicketSyncFinished(hasChanged)
                }
            }

            WorkInfo.State.FAILED -> {
                val status: HttpResponseStatus? = HttpResponseStatus.fromJson(
                    workInfo.outputData.getString(
                        "http_response_status"
                    )
                )
                LogCat.w(TAG, "onReceiveResult RESULT_ERROR(-1) status=$status")
                // Unlike manifest failures, ticket sync failures reach the listeners even when the
                // status could not be parsed.
                if (!suppressErrorDialog) {
                    showCustomErrorDialog(context, status)
                }
                for (listener in sTicketSyncEvent2Listeners) {
                    listener.onTicketSyncFailed(status)
                }
            }
            else -> {}
        }
    }

    @JvmStatic
    fun showBestPriceDashboard(context: Context, cfg: BestPriceDashboardOptions?) {
        // Forwards directly; cfg may be null.
        XiXoAccessor.startBestPriceDashboard(context, cfg)
    }

    /**
     * Validates the storage name, then every entry's key and value, before a single save of all
     * items. A null key or value throws; an empty map still calls save with an empty list.
     */
    @JvmStatic
    fun saveIntoCustomerStorage(
        context: Context,
        storageName: String,
        itemKeyValues: Map<String?, String?>,
        saveStorageCallback: SaveStorageCallback<MutableList<StorageItem>>
    ) {
        StorageValidator.validateStorageName(storageName)
        val storageItems: MutableList<StorageItem> = ArrayList()

        for ((key, value) in itemKeyValues) {
            StorageValidator.validateStorageKey(key!!)
            StorageValidator.validateStorageValue(value!!)

            storageItems.add(StorageItem(key, value))
        }
        getStorageRepositoryWrapper(context).save(
            storageName,
            storageItems,
            saveStorageCallback
        )
    }

    @JvmStatic
    fun addXiXoCheckInStateListener(listener: XiXoCheckInStateListener) {
        // XiXoAccessor keeps the listener; this object holds no reference to it.
        XiXoAccessor.addXiXoCheckInStateListener(listener)
    }

    @JvmStatic
    fun createBestPriceDashboardIntent(context: Context, cfg: BestPriceDashboardOptions?): Intent? {
        return XiXoAccessor.createBestPriceDashboardIntent(context, cfg)
    }

    @JvmStatic
    fun createXiXoDashboardIntent(context: Context): Intent? {
        return XiXoAccessor.createXiXoDashboardIntent(context)
    }

    /**
     * The answer arrives through the consumer, not as a return value.
     */
    @JvmStatic
    fun isXiXoUserCheckedIn(consumer: Consumer<Boolean?>) {
        XiXoAccessor.isCheckedIn(consumer)
    }

    /**
     * Opens the Dashboard of XiXo
     */
    @JvmStatic
    fun showXiXoDashboard(context: Context) {
        XiXoAccessor.startXiXoDashboard(context)
    }

    @JvmStatic
    fun removeXiXoCheckInStateListener(listener: XiXoCheckInStateListener) {
        XiXoAccessor.removeXiXoCheckInStateListener(listener)
    }

    /**
     * There is no way to switch messages back on here, so this lasts for the rest of the process.
     */
    @JvmStatic
    @VisibleForTesting
    fun deactivateMessage() {
        sMessagesAreActive = false
    }

    /**
     * Runs init and returns true exactly when TicketDownloadWorker returns a request. The return
     * inside run leaves the whole function.
     */
    @JvmStatic
    fun downloadTicketTemplates(context: Context, ticketMetaIds: List<String>): Boolean {
        init(context)
        val workRequest: WorkRequest? = TicketDownloadWorker.scheduleWork(context, ticketMetaIds)
        workRequest?.run {
            return true
        }
        return false
    }

    /**
     * Verification that a given product is available for purchase.
     *
     * @param productData           product that is to be verified
     * @param context               context
     * @param isPurchasableCallback callback that reports results
     */
    @JvmStatic
    fun isProductPurchasable(
        productData: TICKeosMobileShopSimpleProductData,
        context: Context,
        isPurchasableCallback: ProductPurchasableCallback
    ) {
        // Stays null until tmsIdentifier is read, so the catch block can tell whether the
        // identifier was reached. A null tmsIdentifier throws at the non-null assertion below;
        // that exception is recorded without an ident entry and rethrown.
        var identifier: String? = null
        try {
            init(context)

            identifier = productData.tmsIdentifier
            TickeosLibraryProductPresetMatcherWrapperImpl(context).getProductPresetByIdentifier(
                identifier!!
            ) { matchingResult: PresetMatchingResult ->
                onSimpleProductPresetMatched(isPurchasableCallback, context, identifier!!, productData, matchingResult)
            }
        } catch (ex: RuntimeException) {
            val args = InvocationGson.newContextArgs(context)
            if (identifier != null) {
                args.add("ident", InvocationGson.getGson().toJsonTree(identifier))
            }
            args.add("simpleProductData", InvocationGson.newObjectInfo(productData))
            insertInvocation(
                context, ProductInvocationEvent(
                    InvocationEvent.Kind.KIND_TEST, "purchaseableProduct",
                    args, InvocationEvent.Result.RESULT_EXCEPTION, ex
                )
            )
            // Rethrowing after recording means the caller still sees the failure, and the callback
            // is not called on this path.
            throw ex
        }
    }
}
