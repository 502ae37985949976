package de.rendavia.mticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.buyticket.product.ExternalProductReceiver;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.ServiceUtils;
import de.rendavia.mticket.di.core.MobileShopComponentGetter;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.exception.TicketNotFoundException;
import de.rendavia.mticket.fragment.debug.invocation.InvocationGson;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.product.ExternalProductIdentifier;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper;
import de.rendavia.mticket.model.product.category_tree.app_models.Category;
import de.rendavia.mticket.model.product.category_tree.app_models.CategoryIdentifier;
import de.rendavia.mticket.model.storage.Storage;
import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.invocation.InvocationEvent;
import de.rendavia.mticket.peer.invocation.ProductInvocationEvent;
import de.rendavia.mticket.peer.storage.DeleteStorageCallback;
import de.rendavia.mticket.peer.storage.GetStorageCallback;
import de.rendavia.mticket.peer.storage.SaveStorageCallback;
import de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapperImpl;
import de.rendavia.mticket.request.customer.CustomerDataRequestCallback;
import de.rendavia.mticket.model.product.category_tree.TreeNode;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.SharedPrefs;
import de.rendavia.mticket.shortcut.ApplicationShortcutHandler;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.rendavia.mticket.xixo.XiXoAccessor;
import de.tickeos.mobile.android.R;

import app.core.BestPriceDashboardData;
import app.core.ColorResolver;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

/**
 * A static-only entry point into the library. The private constructor keeps outside code from
 * creating or extending it.
 */
public abstract class TickeosLibrary {

    private static final String TAG = "TickeosLibrary";

    private static TickeosLibraryNavigationDrawerHandler sNavigationDrawerHandler;
    private static TickeosLibraryTabBarHandler sTabBarHandler;

    /**
     * All extra, data and setting keys are prefixed with this base so they do not clash with the
     * host app's intent keys.
     */
    private static final String EXTRA_BASE = "de.rendavia.mticket.TickeosLibrary";
    public static final String EXTRA_DATA = EXTRA_BASE + ".DATA";
    public static final String DATA_ACTION = EXTRA_BASE + ".ACTION";
    public static final String DATA_RELATION_PRODUCT = EXTRA_BASE + ".RELATION_PRODUCT";
    public static final String DATA_PRODUCT = EXTRA_BASE + ".PRODUCT";
    /**
     * @deprecated Use {@link #DATA_SIMPLE_PRODUCT} instead.
     */
    @Deprecated
    public static final String DATA_SIMLPE_PRODUCT = EXTRA_BASE + ".SIMPLE_PRODUCT";
    public static final String DATA_SIMPLE_PRODUCT = EXTRA_BASE + ".SIMPLE_PRODUCT";
    public static final String DATA_PRODUCT_CATEGORY = EXTRA_BASE + ".PRODUCT_CATEGORY";
    public static final String DATA_TAB_INIT_ACTION = EXTRA_BASE + ".TAB_ENTER_ACTION";

    public static final int RESULT_BACKPRESSED = 3;

    public static final String EXTRA_BACKEND = EXTRA_BASE + ".BACKEND";

    /**
     * The setting bases end in a dot because callers append a setting name to them.
     */
    public static final String SETTING_BASE_JOURNEYPLANNER = EXTRA_BASE + ".JOURNEYPLANNER.";
    public static final String SETTING_BASE_LOCATIONPICKER = EXTRA_BASE + ".LOCATIONPICKER.";
    public static final String SETTING_BASE_PRODUCTLIST = EXTRA_BASE + ".PRODUCTLIST.";
    public static final String SETTING_BASE_TICKETLIST = EXTRA_BASE + ".TICKETLIST.";

    public static final String DATA_TICKETLIST_TAB = EXTRA_BASE + ".TICKETLIST_TAB";

    /**
     * Use this request code to get activity results for all actions of the library.
     */
    public static final int LIBRARY_REQUEST_CODE = 8425;

    public static final String EXTRA_LOCATION = EXTRA_BASE + ".LOCATION";

    public enum LibraryAction {
        SHOW_DASHBOARD,
        SHOW_PRODUCT_SCREEN,
        SHOW_INFO_SCREEN,
        SHOW_PERSONAL_DATA_SCREEN,
        SHOW_PAYMENT_METHODS_SCREEN,
        SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN,
        SHOW_LOGIN_SCREEN,
        SHOW_TCONNECTBROWSER_SCREEN,
        SHOW_PRODCUT_LIST_SCREEN,
        SHOW_TICKET_LIST_SCREEN,
        SHOW_REQUEST_RECEIPT,
        SHOW_SEASON_TICKET_MANAGEMENT_SCREEN,
        ENTER_TAB,
    }

    private TickeosLibrary() {
    }

    /**
     * Returns the internal layer's result unchanged. The overload below limits the download to the
     * given ticket ids.
     */
    public static boolean downloadTicketTemplates(final Context context) {
        return TickeosLibraryInternal.downloadTicketTemplates(context);
    }

    public static boolean downloadTicketTemplates(final Context context, final ArrayList<String> ticketIdList) {
        return TickeosLibraryInternal.downloadTicketTemplates(context, ticketIdList);
    }

    /**
     * Add a TickeosLibraryLoginEventListener to the library instance.
     *
     * @param listener a custom TickeosLibraryLoginEventListener to be notified when
     *                 the state of the user session has changed.
     */
    public static boolean addLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return TickeosLibraryInternal.addLoginEventListener(listener);
    }

    /**
     * Remove a TickeosLibraryLoginEventListener.
     *
     * @param listener the TickeosLibraryLoginEventListener to be removed.
     */
    public static boolean removeLoginEventListener(TickeosLibraryLoginEventListener listener) {
        return TickeosLibraryInternal.removeLoginEventListener(listener);
    }

    /**
     * Add a TickeosLibraryPurchaseEventListener to the library instance.
     *
     * @param listener a custom TickeosLibraryPurchaseEventListener to be notified about purchases.
     */
    public static boolean addPurchaseEventListener(TickeosLibraryPurchaseEventListener listener) {
        return TickeosLibraryInternal.addPurchaseEventListener(listener);
    }

    /**
     * Remove a TickeosLibraryPurchaseEventListener from the current library instance.
     *
     * @param listener the TickeosLibraryPurchaseEventListener to be removed.
     */
    public static boolean removePurchaseEventListener(TickeosLibraryPurchaseEventListener listener) {
        return TickeosLibraryInternal.removePurchaseEventListener(listener);
    }

    /**
     * Add a TickeosLibraryTicketDownloadEventListener to the library instance.
     *
     * @param listener a custom TickeosLibraryTicketDownloadEventListener to be notified about ticket downloads.
     */
    public static boolean addTicketDownloadEventListener(TickeosLibraryTicketDownloadEventListener listener) {
        return TickeosLibraryInternal.addTicketDownloadEventListener(listener);
    }

    /**
     * Remove a TickeosLibraryTicketDownloadEventListener.
     *
     * @param listener the TickeosLibraryTicketDownloadEventListener to be removed.
     */
    public static boolean removeTicketDownloadEventListener(TickeosLibraryTicketDownloadEventListener listener) {
        return TickeosLibraryInternal.removeTicketDownloadEventListener(listener);
    }

    /**
     * Add a TickeosLibraryTicketSyncEventListener2 to the library instance.
     *
     * @param listener a custom TickeosLibraryTicketSyncEventListener2 to be notified about ticket syncs.
     */
    public static boolean addTicketSyncEventListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return TickeosLibraryInternal.addTicketSyncEventListener(listener);
    }

    /**
     * Remove a TickeosLibraryTicketSyncEventListener2 from the current library instance.
     *
     * @param listener the TickeosLibraryTicketSyncEventListener2 to be removed.
     */
    public static boolean removeTicketSyncEventListener(TickeosLibraryTicketSyncEventListener2 listener) {
        return TickeosLibraryInternal.removeTicketSyncEventListener(listener);
    }

    /**
     * Add a TickeosLibraryProductSyncEventListener to the library instance.
     *
     * @param listener a custom TickeosLibraryProductSyncEventListener to be notified when
     *                 the product update has finished.
     */
    public static boolean addProductSyncEventListener(TickeosLibraryProductSyncEventListener listener) {
        return TickeosLibraryInternal.addProductSyncEventListener(listener);
    }

    /**
     * Remove a TickeosLibraryProductSyncEventListener from the current library instance.
     *
     * @param listener the TickeosLibraryProductSyncEventListener to be removed.
     */
    public static boolean removeProductSyncEventListener(TickeosLibraryProductSyncEventListener listener) {
        return TickeosLibraryInternal.removeProductSyncEventListener(listener);
    }

    /**
     * Add a {@link TickeosLibraryCustomerStorageSyncEventListener} to the library instance.
     *
     * @param listener a custom {@link TickeosLibraryCustomerStorageSyncEventListener} to be notified when
     *                 the customer-storage update has been finished.
     */
    public static boolean addCustomerStorageSyncEventListener(TickeosLibraryCustomerStorageSyncEventListener listener) {
        return TickeosLibraryInternal.addCustomerStorageSyncEventListener(listener);
    }

    /**
     * Remove a {@link TickeosLibraryCustomerStorageSyncEventListener} from the current library instance.
     *
     * @param listener the {@link TickeosLibraryCustomerStorageSyncEventListener} to be removed.
     */
    public static boolean removeCustomerStorageSyncEventListener(TickeosLibraryCustomerStorageSyncEventListener listener) {
        return TickeosLibraryInternal.removeCustomerStorageSyncEventListener(listener);
    }

    /**
     * Add an ExternalProductReceiver to the library instance.
     * <p>
     * When you register an ExternalProductReceiver with the library, please make sure to call
     * {@link #removeExternalProductReceiver(ExternalProductReceiver)}
     * as soon as you're sure that your receiver is no longer needed.
     */
    public static boolean addExternalProductReceiver(ExternalProductReceiver receiver) {
        return TickeosLibraryInternal.addExternalProductReceiver(receiver);
    }

    /**
     * @param identifier the receiver which was added with
     *                     {@link #addExternalProductReceiver(ExternalProductReceiver)}.
     */
    public static boolean removeExternalProductReceiver(ExternalProductReceiver identifier) {
        return TickeosLibraryInternal.removeExternalProductReceiver(identifier);
    }

    /**
     * Update a Backend in respect of the given parameters.
     *
     * @param backendKey        The Key/ Identifier of the Backend which should be updated
     * @param matomoURL         given Matomo URL related to the Backend
     * @param matomoId          given Matomo ID related to the Backend
     */
    public static void updateBackend(Context context, String backendKey, String matomoURL, String matomoId) {
        TickeosLibraryInternal.updateBackend(context, backendKey, matomoURL, matomoId);
    }

    /**
     * Always false in this class. getBackendSelectionDialog below always throws, so callers must
     * check this first.
     */
    public static boolean hasFeatureBackendSelectableByUser() {
        return false;
    }

    public static AlertDialog getBackendSelectionDialog(Context context, boolean startDashboard) {
        // Always throws, whatever the arguments. User-selectable backends are not licensed in this
        // library.
        throw new MissingLicenseException("Backend Selectable By User");
    }

    public static void init(Context context) {
        TickeosLibraryInternal.init(context);
    }

    /** sets the active backend */
    public static void setBackend(Context context, String backendKey) {
        TickeosLibraryInternal.setBackend(context, backendKey);
    }


    /**
     * initBackends must run before getActiveBackend, so this works even when init() has not been
     * called yet.
     */
    public static String getSelectedBackend(Context context) {
        // Ensure backends are initialized.
        BackendManager.initBackends(context);
        return BackendManager.getActiveBackend().getKey();
    }


    public static Set<String> getBackendKeys(Context context) {
        return BackendManager.getBackendKeys(context);
    }

    /** Returns the TimeZone (ID, offset,...) from the selected Backend */
    public static TimeZone getTimezone(Context context) {
        // Needs the full library init, not just the backends, before the active backend's time
        // zone is read.
        TickeosLibraryInternal.init(context);
        return BackendManager.getActiveBackend().getTimeZone();
    }

        @Nullable
        public static String getUsername(Context context) {
                final MobileShopSession session = MainComponentLocator.getMainComponent(context).getSession();

                // Sessions authenticated through TCONNECT keep their user name separately, so that
                // name is returned for them. All other auth types return the plain user name. The
                // result may be null.
                return session.getAuthType() == MobileShopAuthType.TCONNECT
                        ? session.getTconnectUsername()
                        : session.getUsername();
        }

    /**
     * Returns the loggedIn-State
     */
    public static boolean isUserLoggedIn(Context context) {
        return TickeosLibraryInternal.isUserLoggedIn(context);
    }

    /**
     * Will check, if the Backend requires a User selection, which is the case,
     * when no backend has been selected yet and multiple backends are available.
     */
    public static boolean isBackendSelectionRequired(Context context) {
        BackendManager.initBackends(context);
        // Both conditions must hold. A single backend never needs selection, and neither does a
        // backend that the user has already picked.
        return !BackendManager.isActiveBackendSelected(context) && BackendManager.getBackendCount() > 1;
    }

    /**
     * Logout the current {@link MobileShopSession} Session.
     * @param context
     * @param callback receives the Logout Result
     */
    public static void logoutCurrentUser(@NonNull Context context, @NonNull final LogoutCallback callback) {
        MobileShopSession session = MainComponentLocator.getMainComponent(context).getSession();
        // Passes false as the first logout argument. The result arrives through the callback, not
        // as a return value.
        session.logout(false, callback);
    }

    /**
     * Load all Tickets/TicketMeta.
     * @param context
     * @param callback receives the loaded TicketMeta/ Tickets
     */
    public static void getTickets(final Context context, final GetTicketsCallback callback) {
        // A new repository wrapper is created for every call. The tickets arrive asynchronously
        // through onTicketsLoaded.
        TicketMetaRepositoryWrapperImpl repo = new TicketMetaRepositoryWrapperImpl(context);
        repo.getAll(callback::onTicketsLoaded);

    }

    /** Time when the last manifest-sync has finished */
    public static Instant getLastManifestSyncInstant(Context context) {
        long lastManifestSyncDate = ServiceUtils.getLastManifestSyncDate(context);
        // The stored sync time is on the SystemClock.elapsedRealtime() clock, so its distance from
        // elapsedRealtime() now is added to the current wall-clock time. For example, a sync at
        // elapsed 100000 read at elapsed 160000 gives currentTimeMillis() minus 60000, one minute
        // ago. The stored value must come from the current boot, because elapsedRealtime restarts
        // at zero when the device reboots.
        return Instant.ofEpochMilli(
                System.currentTimeMillis() +
                        // the sync date is based on elapsedRealtime, convert it to wall-clock time
                        (lastManifestSyncDate - SystemClock.elapsedRealtime())
        );
    }

    /** Time when the last ticket-sync has finished */
    public static Instant getLastTicketSyncInstant(Context context) {
        // see getLastManifestSyncInstant
        long lastTicketSyncDate = ServiceUtils.getLastTicketSyncDate(context);
        // Same conversion as getLastManifestSyncInstant. The result is only as accurate as the
        // wall clock is at the moment of the call, because the sync time itself is never stored as
        // wall-clock time.
        return Instant.ofEpochMilli(
               System.currentTimeMillis() +
                       // the sync date is based on elapsedRealtime, convert it to wall-clock time
                        (lastTicketSyncDate - SystemClock.elapsedRealtime())
        );
    }

    /** Returns whether the app has synced the manifest */
    public static boolean hasSyncedManifest() {
        return TickeosLibraryInternal.hasSyncedManifest();
    }

    /** Returns whether the app has synced the tickets */
    public static boolean hasSyncedTickets() {
        return TickeosLibraryInternal.hasSyncedTickets();
    }

    /**
     * Check, whether a Product is PurchaseAble
     */
    public static void isProductPurchasable(TICKeosMobileShopSimpleProductData productData, Context context, ProductPurchasableCallback callback) {
        TickeosLibraryInternal.isProductPurchasable(productData, context, callback);
    }

    public static void isProductPurchasable(TICKeosMobileShopProductData productData, Context context, ProductPurchasableCallback callback) {
        TickeosLibraryInternal.isProductPurchasable(productData, context, callback);
    }

    public static void getValidPurchasesWithProductData(Context context,
            GetValidPurchasesWithDataCallback<TICKeosMobileShopProductData> callback) {
        // The license check is synchronous, so a missing feature throws on the caller's thread
        // before any asynchronous work starts and before the callback can run.
        if (!BackendManager.getActiveBackend().hasFeatureProductDataReverseSearch()) {
            throw new MissingLicenseException("Product Data Reverse Search");
        }
        TickeosLibraryInternal.getValidPurchasesWithProductDataAsync(context, callback);
    }

    public static void getValidPurchasesWithPurchaseProductData(Context context,
            GetValidPurchasesWithDataCallback<TICKeosMobileShopPurchaseWithProductData> callback) {
        // Same synchronous license check as getValidPurchasesWithProductData, ahead of the
        // asynchronous lookup.
        if (!BackendManager.getActiveBackend().hasFeatureProductDataReverseSearch()) {
            throw new MissingLicenseException("Product Data Reverse Search");
        }
        TickeosLibraryInternal.getValidPurchasesWithProductDataAsync(context, callback);
    }

    public static void getValidPurchasesWithSimpleProductData(Context context,
            GetValidPurchasesWithSimpleDataCallback<TICKeosMobileShopSimpleProductData> callback) {
        // Same synchronous license check, ahead of the asynchronous lookup of simple product data.
        if (!BackendManager.getActiveBackend().hasFeatureProductDataReverseSearch()) {
            throw new MissingLicenseException("Product Data Reverse Search");
        }
        TickeosLibraryInternal.getValidPurchasesWithSimpleProductDataAsync(context, callback);
    }

    /**
     * @param context
     * @param callback receives the requested CustomerData
     */
    public static void requestCustomerData(Context context, CustomerDataRequestCallback callback) {
        TickeosLibraryInternal.requestCustomerData(context, callback);
    }

    public static void requestAccessToken(Context context, String clientId, TickeosLibraryAccessTokenCallback callback) {
        TickeosLibraryInternal.requestAccessToken(context, clientId, callback);
    }

    public static int showDashboard(Activity activity) {
        // init must run before the active backend is queried. Otherwise the feature check would
        // read from backends that were never loaded.
        TickeosLibraryInternal.init(activity);
        //Check if the backend has Feature_Dashboard available
        if(BackendManager.getActiveBackend().hasFeatureDashboard()){
            TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();
            intentBuilder.rootAction(LibraryAction.SHOW_DASHBOARD);
            activity.startActivityForResult(intentBuilder.showDashboard().create(activity), LIBRARY_REQUEST_CODE);

            return LIBRARY_REQUEST_CODE;
        } else {
            // Thrown when the active backend lacks the dashboard feature. showDefaultRootScreen
            // checks the same feature first, so it never reaches this.
            throw new MissingLicenseException("Dashboard");
        }
    }

    /**
     * Synchronises the manifest with the backend.
     */
    public static boolean syncManifest(Context context, boolean silent){
        // Every tracked call uses the same invocation pattern. The result starts as RESULT_FAIL
        // and becomes RESULT_SUCCESS only once the work has gone through. A RuntimeException is
        // marked RESULT_EXCEPTION and rethrown unchanged. The finally block records the call on
        // every path, so the caller always gets either the real return value or the original
        // exception.
        RuntimeException throwable = null;
        InvocationEvent.Result result = InvocationEvent.Result.RESULT_FAIL;

        try {
            // A false return from the internal sync leaves the result at RESULT_FAIL, which is
            // reported as false. The third argument, false, matches the "completeRefresh" value
            // recorded below.
            if (TickeosLibraryInternal.syncManifest(context, silent, false)) {
                result = InvocationEvent.Result.RESULT_SUCCESS;
            }
            // The return value is fixed here, before finally runs. The invocation recording cannot
            // change it, but an exception thrown while recording would replace it.
            return result == InvocationEvent.Result.RESULT_SUCCESS;
        } catch (RuntimeException runtimeException) {
            result = InvocationEvent.Result.RESULT_EXCEPTION;
            throwable = runtimeException;
            throw runtimeException;
        } finally {
            //////////////////
            // INVOCATION //
            ////////////////
            JsonObject data = InvocationGson.newContextArgs(context);

            data.addProperty("silent", silent);
            // Recorded as a constant because this entry point always passes false for the complete
            // refresh.
            data.addProperty("completeRefresh", Boolean.FALSE);

            TickeosLibraryInternal.insertInvocation(context, new InvocationEvent(
                    InvocationEvent.Kind.KIND_CALL, "syncManifest", data, result, throwable));
        }
    }

    /**
     * Synchronises the tickets with the backend
     */
    public static boolean syncTickets(Context context, boolean showNotification, boolean resetFailedTickets) {
        // The fourth argument is always false from this public entry point.
        return TickeosLibraryInternal.syncTickets(context, showNotification, resetFailedTickets, false);
    }

    /** Returns the Categories from the products */
    public static Map<TICKeosCategoryIdentifier, String> getProductCategories(Context context) {
        TickeosLibraryInternal.init(context);
        final Map<TICKeosCategoryIdentifier, String> categoryMap = new HashMap<>();
        String json = SharedPrefs.readString(context, MobileShopPrefKey.CATEGORIES_TREE, null);

        // No stored tree, meaning the read preference is null, yields a null tree. In that
        // case an empty map is returned rather than an exception.
        final List<TreeNode> tree = CategoryTreeHelper.fromStoredJson(json);
        if (tree == null) {
            return categoryMap;
        }

        final List<Category> productTree = CategoryTreeHelper.getAllCategories(tree);

        // Every category in the tree is flattened into one map. If two categories produce equal
        // identifiers, the name of the later one wins.
        for (Category category : productTree) {
            TICKeosCategoryIdentifier identifier = new TICKeosCategoryIdentifierImpl(category.getIdentifier().getType(), category.getIdentifier().getId());
            categoryMap.put(identifier, category.getName());
        }

        return categoryMap;
    }


    public static void addXiXoCheckInStateListener(@NonNull XiXoCheckInStateListener xiXoCheckInStateListener) {
        TickeosLibraryInternal.addXiXoCheckInStateListener(xiXoCheckInStateListener);
    }

    public static void removeXiXoCheckInStateListener(@NonNull XiXoCheckInStateListener xiXoCheckInStateListener) {
        TickeosLibraryInternal.removeXiXoCheckInStateListener(xiXoCheckInStateListener);
    }

    /**
     * Enable or disable an AppShortcut for the ProductList
     * @param enable true = app shortcut enabled
     */
    public static void setProductListAppShortcutActive(boolean enable) {
        // Enabling and disabling both need the App Shortcuts feature on the active backend. Only
        // disableAllAppShortcuts skips this check.
        if (!BackendManager.getActiveBackend().hasFeatureAppShortcuts()) {
            throw new MissingLicenseException("App Shortcuts");
        }

        ApplicationShortcutHandler.setProductListShortcutActive(enable);
    }

    /**
     * Enable or disable an AppShortcut for the TicketList.
     * @param enable true = app shortcut enabled
     */
    public static void setMyTicketAppShortcutActive(boolean enable) {
        if (!BackendManager.getActiveBackend().hasFeatureAppShortcuts()) {
            throw new MissingLicenseException("App Shortcuts");
        }
        ApplicationShortcutHandler.setMyTicketShortcutActive(enable);
    }

    /** Disable all AppShortcuts in one function */
    public static void disableAllAppShortcuts() {
        // No license check here, so shortcuts can be switched off on any backend, including one
        // without the feature.
        ApplicationShortcutHandler.setProductListShortcutActive(false);
        ApplicationShortcutHandler.setMyTicketShortcutActive(false);
    }

    /** Sets whether the drawer toggle acts as a back button */
    public static void setDrawerToggleIsBackButton(boolean backstate){
        TickeosLibraryInternal.sActionBarDrawerToggleIsBackButton = backstate;
    }

    /** Set the NavigationDrawerHandler */
    public static void setNavigationDrawerHandler(TickeosLibraryNavigationDrawerHandler handler) {
        // The handler is kept here and also forwarded to XiXoAccessor. Both must be set through
        // this method so that they stay the same.
        sNavigationDrawerHandler = handler;
        XiXoAccessor.INSTANCE.setNavigationDrawerHandler(handler);
    }

    /**
     * Get the current NavigationDrawerHandler
     */
    public static TickeosLibraryNavigationDrawerHandler getNavigationDrawerHandler() {
        return sNavigationDrawerHandler;
    }

    /** Set the TabBarHandler */
    public static void setTabBarHandler(TickeosLibraryTabBarHandler handler){
        // Same dual storage as the navigation drawer handler. getTabBarHandler returns the copy
        // kept here.
        sTabBarHandler = handler;
        XiXoAccessor.INSTANCE.setTabBarDrawerHandler(handler);
    }

    /**
     * Get the current TabBarHandler
     */
    public static TickeosLibraryTabBarHandler getTabBarHandler(){
        return sTabBarHandler;
    }

    /**
     * @param startAnimations Enable or disable default Animations for Activity changes
     *
     */
        public static void setAnimationOnActivityChange(boolean startAnimations) {
                TickeosLibraryInternal.sAnimationOnActivityChange = startAnimations;
        }

    /** Calls the default Info-Screen */
    public static int showInfoScreen(Activity activity, boolean setRootActivity) {
        // This screen needs no license check and no init. setRootActivity only decides whether the
        // root action is attached.
        TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

        if (setRootActivity) {
            intentBuilder.rootAction(LibraryAction.SHOW_INFO_SCREEN);
        }
        activity.startActivityForResult(intentBuilder.showInfo().create(activity), LIBRARY_REQUEST_CODE);

        return LIBRARY_REQUEST_CODE;
    }

    /**
     * Call the Personal Data with the PersonalData of the user
     * BackendFeatures Required: CustomerData (Request)
     *
     * @param activity          The Activity from which it has been called
     * @param setRootActivity   Whether the PersonalData screen is set as root action.
     */
    public static int showPersonalData(final Activity activity, final boolean setRootActivity) {
        // The license check comes before the login check. A backend without CustomerData therefore
        // throws MissingLicenseException even when no user is logged in.
        TickeosLibraryInternal.init(activity);
        //Check if the backend has Feature_CustomerData available
        if(BackendManager.getActiveBackend().hasFeatureCustomerData()){
            if (isUserLoggedIn(activity)) {
                final TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

                if (setRootActivity) {
                    intentBuilder.rootAction(LibraryAction.SHOW_PERSONAL_DATA_SCREEN);
                }
                activity.startActivityForResult(intentBuilder.showPersonalData().create(activity), LIBRARY_REQUEST_CODE);
                return LIBRARY_REQUEST_CODE;
            } else {
                throw new IllegalStateException("User not Logged in");
            }
        } else {
            throw new MissingLicenseException("CustomerData");
        }
    }

    public static int showProductListScreenByCategoryId(final Activity activity, boolean setRootActivity, TICKeosCategoryIdentifier identifier) {
        TickeosLibraryInternal.init(activity);
        // Keep the argument order as it is. CategoryIdentifier takes (id, type), while
        // TICKeosCategoryIdentifierImpl in getProductCategories takes (type, id).
        final CategoryIdentifier categoryIdentifier = new CategoryIdentifier(identifier.getIdentifier(), identifier.getType());
        if(BackendManager.getActiveBackend().hasFeatureProductList()) {
            String json = SharedPrefs.readString(activity, MobileShopPrefKey.CATEGORIES_TREE, null);
            final List<TreeNode> tree = CategoryTreeHelper.fromStoredJson(json);
            //Product List has not yet been synced
            if (tree == null) {
                return showProductListScreen(activity, setRootActivity);
            }

            Category category = CategoryTreeHelper.getCategory(tree, categoryIdentifier);

            if (category != null) {
                TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

                if (setRootActivity) {
                    intentBuilder.rootAction(LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
                }
                activity.startActivityForResult(intentBuilder.showProductCategory(category).create(activity), LIBRARY_REQUEST_CODE);
                return LIBRARY_REQUEST_CODE;
            } else {
                return showProductListScreen(activity, setRootActivity);
            }
        } else {
            throw new MissingLicenseException("ProductList");
        }
    }

    /**
     * Call the Product List Screen.
     * BackendFeatures Required: Product List
     */
    public static int showProductListScreen(final Activity activity, boolean setRootActivity) {

        // Same invocation pattern as syncManifest. A missing ProductList license is thrown inside
        // the try, so it is recorded before it reaches the caller.
        RuntimeException throwable = null;
        InvocationEvent.Result result = InvocationEvent.Result.RESULT_FAIL;
        boolean standaloneScreen = setRootActivity;

        try {
            TickeosLibraryInternal.init(activity);
            //Check if the backend has Feature_ProductListRequired available
            if (BackendManager.getActiveBackend().hasFeatureProductList()) {
                TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

                if (setRootActivity) {
                    intentBuilder.rootAction(LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
                }
                activity.startActivityForResult(intentBuilder.showProductList().create(
                        activity), LIBRARY_REQUEST_CODE);
                result = InvocationEvent.Result.RESULT_SUCCESS;
                return LIBRARY_REQUEST_CODE;
            } else {
                throw new MissingLicenseException("ProductList");
            }
        } catch (RuntimeException runtimeException ) {
            result = InvocationEvent.Result.RESULT_EXCEPTION;
            throwable = runtimeException;
            throw runtimeException;
        } finally {
            //////////////////
            // INVOCATION //
            ////////////////
            JsonObject data = InvocationGson.newActivityArgs(activity);

            // Recorded from the setRootActivity value, which is copied before the try so the
            // finally block always has it.
            data.addProperty("standaloneScreen", standaloneScreen);

            TickeosLibraryInternal.insertInvocation(activity, new InvocationEvent(InvocationEvent.Kind.KIND_ACTIVITY,
                    "showProductListScreen", data, result, throwable));
        }
    }


    /**
     * Call TicketList Screen.
     *
     * @param activity
     * @param setRootActivity Whether the TicketList is started as root action in a new activity
     *                        or shown via the library's screen handling.
     */
    public static int showTicketListScreen(Activity activity, boolean setRootActivity) {
        // Root ticket lists always start a new activity built from the root action. The non-root
        // path hands the action bundle to showScreen, and its return value is passed through.
        if (setRootActivity) {
            TickeosLibraryInternal.init(activity);
            // toplevel actions are always activities...
            Intent intent = new TickeosIntentBuilder().rootAction(LibraryAction.SHOW_TICKET_LIST_SCREEN).create(activity);
            activity.startActivityForResult(intent, LIBRARY_REQUEST_CODE);
            return LIBRARY_REQUEST_CODE;
        }
        else {
            TickeosLibraryInternal.init(activity);
            Bundle data = new Bundle();
            data.putSerializable(TickeosLibrary.DATA_ACTION, LibraryAction.SHOW_TICKET_LIST_SCREEN);
            return TickeosLibraryInternal.showScreen(activity, data, true);
        }
    }

    /**
     * Always goes through showScreen with the tab preselected. This overload never takes the
     * root-activity path.
     */
    public static int showTicketListScreen(final Activity activity, final TicketListTabId tabId) {
        TickeosLibraryInternal.init(activity);

        final Bundle data = new TickeosIntentBuilder()
                .showTicketsTab(tabId)
                .createData();
        return TickeosLibraryInternal.showScreen(activity, data, true);
    }

    public static void showTicket(Context context, String purchaseId) throws TicketNotFoundException {
        TicketMetaRepositoryWrapperImpl repo = new TicketMetaRepositoryWrapperImpl(context);
        // The lookup finishes in the repository callback. The purchase id is passed on as the
        // ticket id, so the two must be the same value for the ticket to be found.
        repo.getTicketByPurchaseId(purchaseId, baseTicketMeta -> openTicket(purchaseId, context, baseTicketMeta));
    }

    private static void openTicket(final String ticketId, final Context context,
                                   BaseTicketMeta baseTicketMeta) {
        // A missing ticket, or one without a template, opens nothing. A TicketNotFoundException is
        // only printed to the log, and the caller of showTicket is not told.
        if (baseTicketMeta == null || !baseTicketMeta.hasTemplate()) {
            try {
                throw new TicketNotFoundException(ticketId);
            } catch (TicketNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Any one of these three backend features sends the ticket to TickeosTicketActivity.
            // Every other backend uses the show-ticket use case intent instead.
            if (BackendManager.getActiveBackend().hasFeatureSecureTicketingGd()
                    || BackendManager.getActiveBackend().hasFeatureBeaconTicketInspection()
                    || BackendManager.getActiveBackend().hasFeatureTicketSync2()) {
                // open TickeosTicketActivity for secure ticketing gd, ticket sync 2 and beacon ticket inspection.
                Intent intent = new Intent(context, TickeosTicketActivity.class);
                // CLEAR_TOP reuses an existing TickeosTicketActivity in the task and drops the
                // activities above it, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ticket", ticketId);
                context.startActivity(intent);
            } else {
                // otherwise open the ticket via the show-ticket use case
                Intent ticketIntent =
                        MainComponentLocator.getMainComponent(context)
                                .getShowTicketUseCase()
                                .createIntent(
                                        ticketId,
                                        ColorResolver.resolveColor(context, R.attr.colorPrimary, Color.BLACK),
                                        ColorResolver.resolveColor(context, R.attr.colorOnPrimary, Color.WHITE)
                                )
                                .putExtra(
                                        "de.rendavia.mobility.core.COMPONENT_GETTER",
                                        MobileShopComponentGetter.INSTANCE
                                );
                context.startActivity(ticketIntent);
            }
        }
    }

    /**
     * Opens the default root screen: the dashboard if the backend supports it,
     * otherwise the ticket list.
     * @param activity
     */
    public static int showDefaultRootScreen(Activity activity) {
        TickeosLibraryInternal.init(activity);
        //Check if the backend has Feature_Dashboard available
        if(BackendManager.getActiveBackend().hasFeatureDashboard()){
            return showDashboard(activity);
        }
        else {
            // Without a dashboard, the ticket list opens through the library's own screen
            // handling, not as a root activity.
            return showTicketListScreen(activity, false);
        }
    }

    /**
     * Call a Product Screen
     *
     * @param activity          The Activity which does the request
     * @param productData       A Product which must be called
     * @param setRootActivity   Whether the Product screen is set as root action.
     */
    public static int showProduct(final Activity activity, final TICKeosMobileShopSimpleProductData productData, final boolean setRootActivity) {

        // Each tracking variable is declared outside the try so the finally block can read it.
        // libraryProduct stays null if init or the constructor throws.
        RuntimeException throwable = null;
        InvocationEvent.Result result = InvocationEvent.Result.RESULT_FAIL;
        boolean standaloneScreen = setRootActivity;
        TickeosLibrarySimpleProduct libraryProduct = null;

        try {
            TickeosLibraryInternal.init(activity);

            libraryProduct = new TickeosLibrarySimpleProduct(productData);

            TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

            if (setRootActivity) {
                intentBuilder.rootAction(LibraryAction.SHOW_PRODUCT_SCREEN);
            }
            intentBuilder.showProduct(libraryProduct);
            activity.startActivityForResult(intentBuilder.create(activity), LIBRARY_REQUEST_CODE);

            result = InvocationEvent.Result.RESULT_SUCCESS;
            return LIBRARY_REQUEST_CODE;
        } catch (RuntimeException runtimeException) {
            result = InvocationEvent.Result.RESULT_EXCEPTION;
            throwable = runtimeException;
            throw runtimeException;
        } finally {
            //////////////////
            // INVOCATION //
            ////////////////
            JsonObject data = InvocationGson.newActivityArgs(activity);

            // Added only if the wrapper was built. The raw productData argument is recorded in
            // every case, even when the wrapper failed.
            if (libraryProduct != null) {
                data.add("libProd", InvocationGson.getGson().toJsonTree(libraryProduct, TickeosLibrarySimpleProduct.class));
            }

            data.add("simpleProductData", InvocationGson.newObjectInfo(productData));
            data.add("standaloneScreen", new JsonPrimitive(standaloneScreen));

            TickeosLibraryInternal.insertInvocation(activity, new ProductInvocationEvent(
                    InvocationEvent.Kind.KIND_ACTIVITY, "showProduct", data, result, throwable));
        }
    }

    /**
     * Call a Product screen.
     *
     * @param activity          The Activity which does the request
     * @param productData       A Product which must be called
     * @param setRootActivity   Whether the Product screen is set as root action.
     */
    public static int showProduct(Activity activity, TICKeosMobileShopProductData productData, boolean setRootActivity) {

        RuntimeException throwable = null;
        InvocationEvent.Result result = InvocationEvent.Result.RESULT_FAIL;
        boolean standaloneScreen = setRootActivity;
        TickeosLibraryProduct libraryProduct = null;

        try {
            TickeosLibraryInternal.init(activity);
            // the product is matched against the synced products: on a fresh install this sync brings them
            TickeosLibraryInternal.syncManifest(activity, true, false);
            libraryProduct = new TickeosLibraryProduct(productData);
            TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

            if (setRootActivity) {
                intentBuilder.rootAction(LibraryAction.SHOW_PRODUCT_SCREEN);
            }

            intentBuilder.showProduct(libraryProduct);

            activity.startActivityForResult(intentBuilder.create(activity), LIBRARY_REQUEST_CODE);

            result = InvocationEvent.Result.RESULT_SUCCESS;

            return LIBRARY_REQUEST_CODE;
        } catch (RuntimeException runtimeException ) {
            result = InvocationEvent.Result.RESULT_EXCEPTION;
            throwable = runtimeException;
            throw runtimeException;
        } finally {
            //////////////////
            // INVOCATION //
            ////////////////
            JsonObject data = InvocationGson.newActivityArgs(activity);

            // Null when init or the TickeosLibraryProduct constructor threw. In that case only the
            // raw productData is logged.
            if (libraryProduct != null) {
                data.add("libraryProduct", InvocationGson.getGson().toJsonTree(libraryProduct, TickeosLibraryProduct.class));
            }
            data.add("productData", InvocationGson.newObjectInfo(productData));
            data.add("standaloneScreen", new JsonPrimitive(standaloneScreen));

            TickeosLibraryInternal.insertInvocation(activity, new ProductInvocationEvent(
                    InvocationEvent.Kind.KIND_ACTIVITY, "showProduct", data, result, throwable));
        }
    }


    public static void setLocationResult(Activity activity, TICKeosMobileShopLocation location){
            Intent intent = new Intent();
            // The location is wrapped in the library's own implementation before being put into
            // the extra. The result reaches the calling activity only once this activity finishes.
            TICKeosMobileShopLocationImpl libraryLocation = new TICKeosMobileShopLocationImpl(location);
            intent.putExtra(EXTRA_LOCATION, libraryLocation);
            activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Call a Product Screen for an external product
     *
     * @param activity          The Activity which does the request
     * @param productData       A Product which must be called
     * @param setRootActivity   Whether the Product screen is set as root action.
     */
    public static int showProduct(Activity activity, TICKeosMobileShopRelationData productData, boolean setRootActivity) {

        RuntimeException throwable = null;
        InvocationEvent.Result result = InvocationEvent.Result.RESULT_FAIL;
        boolean standaloneScreen = setRootActivity;
        ExternalProductIdentifier productIdentifier = null;

        try {
            TickeosLibraryInternal.init(activity);
            String service = productData.getTMSService();
            // determine service if none was set
            if (service == null || TextUtils.isEmpty(service)) {
                service = BackendManager.getActiveBackend().getExternalProductServiceFallback();
            }
            productIdentifier = new ExternalProductIdentifier(productData.getTMSReference(), productData.getTMSPath(), service);
            TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

            if (setRootActivity) {
                intentBuilder.rootAction(LibraryAction.SHOW_PRODUCT_SCREEN);
            }

            intentBuilder.showProduct(productIdentifier);
            activity.startActivityForResult(intentBuilder.create(activity), LIBRARY_REQUEST_CODE);

            result = InvocationEvent.Result.RESULT_SUCCESS;

            return LIBRARY_REQUEST_CODE;
        } catch (RuntimeException runtimeException) {
            result = InvocationEvent.Result.RESULT_EXCEPTION;
            throwable = runtimeException;
            throw runtimeException;
        } finally {
            //////////////////
            // INVOCATION //
            ////////////////
            JsonObject data = InvocationGson.newActivityArgs(activity);

            // productIdentifier is null if anything before its construction threw, for example
            // init or reading the relation data.
            if (productIdentifier != null) {
                data.add("prodIdent", InvocationGson.getGson().toJsonTree(productIdentifier, ExternalProductIdentifier.class));
            }
            data.add("relationData", InvocationGson.newObjectInfo(productData));
            data.add("standaloneScreen", new JsonPrimitive(standaloneScreen));

            TickeosLibraryInternal.insertInvocation(activity, new ProductInvocationEvent(
                    InvocationEvent.Kind.KIND_ACTIVITY, "showProduct", data, result, throwable));
        }
    }

    public static void updateOverviewList(Context context) {
        RuntimeException throwable = null;
        // Starts as RESULT_SUCCESS, unlike the other tracked calls, because there is no return
        // value to check. Only an exception changes the recorded result.
        InvocationEvent.Result result = InvocationEvent.Result.RESULT_SUCCESS;

        try {
            TickeosLibraryInternal.updateOverviewList(context);
        } catch (RuntimeException runtimeException) {
            result = InvocationEvent.Result.RESULT_EXCEPTION;
            throwable = runtimeException;
            throw runtimeException;
        } finally {
            //////////////////
            // INVOCATION //
            ////////////////
            JsonObject data = InvocationGson.newContextArgs(context);

            TickeosLibraryInternal.insertInvocation(context, new InvocationEvent(
                    InvocationEvent.Kind.KIND_CALL, "updateOverviewList", data, result, throwable));
        }
    }

        public static int showLoginScreen(final Activity activity, final boolean setRoot) {
        return TickeosLibraryInternal.showLoginScreen(activity, setRoot);
        }

    /**
     * Shows the screen to change the login credentials. Requires a logged in user.
     *
     * @param activity
     * @param setRootActivity
     * @return the request code
     */
    public static int showLoginData(Activity activity, boolean setRootActivity) {
        TickeosLibraryInternal.init(activity);
        // Same order as showPersonalData: license first, then the logged-in check.
        if(BackendManager.getActiveBackend().hasFeatureChangeCredentials()){
            if(isUserLoggedIn(activity)){
                TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();

                if (setRootActivity) {
                    intentBuilder.rootAction(LibraryAction.SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN);
                }
                activity.startActivityForResult(intentBuilder.showChangeLoginCredentials().create(activity), LIBRARY_REQUEST_CODE);
                return LIBRARY_REQUEST_CODE;
            } else {
                throw new IllegalStateException("User not Logged in");
            }
        } else {
            throw new MissingLicenseException("Change Credentials");
        }
    }

    public static void showBestPriceDashboard(@NonNull final Context context, @Nullable final BestPriceDashboardData data) {
        TickeosLibraryInternal.showBestPriceDashboard(context, data);
    }

    @Nullable
    public static Intent createBestPriceDashboardIntent(@NonNull final Context context, @Nullable final BestPriceDashboardData data) {
        return TickeosLibraryInternal.createBestPriceDashboardIntent(context, data);
    }

    public static void showXiXoDashboard(@NonNull final Context context) {
        TickeosLibraryInternal.showXiXoDashboard(context);
    }

    @Nullable
    public static Intent createXiXoDashboardIntent(@NonNull final Context context) {
        return TickeosLibraryInternal.createXiXoDashboardIntent(context);
    }

    public static void isXiXoUserCheckedIn(@NonNull Consumer<Boolean> checkedIn) {
        TickeosLibraryInternal.isXiXoUserCheckedIn(checkedIn);
    }

    public static void setExternalTrackerForBackend(Context context, String backendKey, TickeosLibraryExternalTracker tracker) {
        // Checks the backend named by backendKey, not the active one. A tracker can therefore be
        // set for a backend before it is selected.
        if (!BackendManager.getBackend(context, backendKey).hasFeatureTracking()) {
            throw new MissingLicenseException("External Tracker");
        }
        TickeosLibraryInternal.setExternalTrackerForBackend(context, backendKey, tracker);
    }

    /**
     * Set the JourneyPlanner Intent for the given backend.
     *
     * @param journeyIntent The JourneyPlanner Intent given by the App Developer
     */
    public static void setJourneyPlannerIntent(Context context, String backendKey, Intent journeyIntent) {

        // Either of the two journey-planner features is enough to accept the intent for this
        // backend.
        if (BackendManager.getBackend(context, backendKey).hasFeatureJumpToJourneyPlanner() || BackendManager.getBackend(context, backendKey).hasFeatureJourneyPlannerButtonOnDashboard()) {
            TickeosLibraryInternal.setJourneyPlannerIntent(context, backendKey, journeyIntent);
        } else {
            throw new MissingLicenseException("Journey Planner.");
        }
    }

    /**
     * Set the given Intent as the JourneyPlanner for the BestPrice feature.
     *
     * @param bestPriceJourneyPlannerIntent The JourneyPlanner Intent given by the App Developer
     */
    public static void setBestPriceJourneyPlannerIntent(@NonNull Intent bestPriceJourneyPlannerIntent) {
        TickeosLibraryInternal.setBestPriceJourneyPlannerIntent(bestPriceJourneyPlannerIntent);
    }

    /**
     * Set the LocationPicker Intent for the given backend.
     *
     * @param backendKey The Backend, for which the locationPicker will be used
     * @param locationIntent The locationPicker Intent given by the App Developer
     */
    public static void setLocationPickerIntent(Context context, String backendKey, Intent locationIntent) {

        if (BackendManager.getBackend(context, backendKey).hasFeatureCustomLocationPicker()) {
            TickeosLibraryInternal.setLocationPickerIntent(context, backendKey, locationIntent);
        } else {
            throw new MissingLicenseException("Location Picker");
        }
    }

    /**
     * Set the ProductList Intent for the given backend.
     *
     * @param backendKey The Backend, for which the productList will be used
     * @param productListIntent The ProductList Intent given by the App Developer
     */
    public static void setProductListIntent(Context context, String backendKey, Intent productListIntent) {

        if (BackendManager.getBackend(context, backendKey).hasFeatureProductList()) {
            TickeosLibraryInternal.setProductListIntent(context, backendKey, productListIntent);
        } else {
            throw new MissingLicenseException("Product List");
        }
    }

    /**
     * Set the TicketList Intent for the given backend.
     *
     * @param backendKey The Backend, for which the TicketList will be used
     * @param ticketListIntent The TicketList Intent given by the App Developer
     */
    public static void setTicketListIntent(Context context, String backendKey, Intent ticketListIntent) {
        // Unlike the other set*Intent methods, this one is stored with no feature check.
        TickeosLibraryInternal.setTicketListIntent(context, backendKey, ticketListIntent);
    }

        /**
         * Show SeasonTicketManagement
         * @param activity to start startActivityForResult()
         * @return LIBRARY_REQUEST_CODE
         */
        public static int showSeasonTicketManagementScreen(final Activity activity,final boolean setRootActivity){
        // The license is checked against the active backend at call time, and the screen is
        // started only when the backend has the season-ticket feature.
        if(BackendManager.getActiveBackend().hasFeatureSeasonTicketManagement()){
            TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();
            if (setRootActivity) {
                intentBuilder.rootAction(LibraryAction.SHOW_SEASON_TICKET_MANAGEMENT_SCREEN);
            }
            activity.startActivityForResult(intentBuilder.showSeasonTicketManagementFragment().create(activity), LIBRARY_REQUEST_CODE);
            return LIBRARY_REQUEST_CODE;
        } else {
            throw new MissingLicenseException("SeasonTicketManagement");
        }
        }

        /**
         * The customer-storage methods pass straight through to the internal layer. Results come
         * back only through the callbacks.
         */
        public static void saveIntoCustomerStorage(@NonNull Context context, @NonNull String ownerId, @NonNull String key, @NonNull String value, @NonNull final SaveStorageCallback<StorageItem> callback) {
                TickeosLibraryInternal.saveIntoCustomerStorage(context, ownerId, key, value, callback);
        }

        public static void saveIntoCustomerStorage(@NonNull Context context, @NonNull String ownerId, @NonNull Map<String, String> storageItems, @NonNull final SaveStorageCallback<List<StorageItem>> callback) {
                TickeosLibraryInternal.saveIntoCustomerStorage(context, ownerId, storageItems, callback);
        }

        public static void getFromCustomerStorage(@NonNull Context context, @NonNull String ownerId, @NonNull String key, @NonNull final GetStorageCallback<StorageItem> callback) {
                TickeosLibraryInternal.getFromCustomerStorage(context, ownerId, key, callback);
        }

        public static void getFromCustomerStorage(@NonNull Context context, @NonNull String ownerId, @NonNull final GetStorageCallback<Storage> callback) {
                TickeosLibraryInternal.getFromCustomerStorage(context, ownerId, callback);
        }

        public static void deleteFromCustomerStorage(@NonNull Context context, @NonNull String ownerId, @NonNull String key, @NonNull final DeleteStorageCallback callback) {
                TickeosLibraryInternal.deleteFromCustomerStorage(context, ownerId, key, callback);
        }
}
