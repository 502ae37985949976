package de.rendavia.mticket.session

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.reflect.TypeToken
import de.rendavia.mticket.LogoutCallback
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.backend.structure.Backend
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepository
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.model.login.Authorization
import de.rendavia.mticket.sharedprefs.DynamicContentRequiredListener
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import de.rendavia.mticket.shortcut.ApplicationShortcutHandler
import de.rendavia.mticket.tracking.Tracking
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.xixo.XiXoAccessor
import de.rendavia.mticket.xixo.XiXoCallback
import de.tickeos.mobile.android.R
import app.core.LoginRepository
import app.core.TimeProvider2 as TimeProvider
import dagger.Lazy
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Class used to track sessions of the current user.
 */
class MobileShopSession(
    private val context: Context,
    private val sharedPreferences: SharedPrefsWrapper,
    private val logoutHandler: Lazy<LoginRepository>,
    private val logoutHelper: Lazy<LogoutHelper>,
    private val timeProvider: TimeProvider,
    private val coDispatchers: CoDispatchers,
    private val quickCheckoutPaymentRepository: QuickCheckoutPaymentRepository,
) {
    private var sOnSessionChangedListener: OnSessionChangedListener? = null

    /**
     * A flag indicating if the user has confirmed the purchase.
     */
    private var sConfirmedPurchase: Boolean? = null

    /**
     * Listeners notified when the dynamic-content-required flag changes.
     */
    private val sDynamicContentRequiredListener = CopyOnWriteArraySet<DynamicContentRequiredListener>()

    /**
     * Returns the current logged in user authentication type.
     *
     * @return The current authentication type saved in the session shared preferences, or [MobileShopAuthType.NONE] if not present.
     */
    val authType: MobileShopAuthType get() = convertAuthType(sharedPreferences.getStringPreference(MobileShopPrefKey.AUTH_TYPE, null))

    /**
     * Convenience flow as replacement for [authType].
     */
    val authTypeAsFlow = sharedPreferences.stringPreferenceAsFlow(MobileShopPrefKey.AUTH_TYPE, null).map { convertAuthType(it) }

    /**
     * Indicates if the current user is authenticated according to their current [MobileShopAuthType].
     */
    val isAuthenticatedAsFlow: Flow<Boolean> = authTypeAsFlow
        .flatMapLatest {
            when (it) {
                // flatMapLatest drops the previous inner flow when the auth type changes, so only
                // credentials of the current type are watched. This mirrors isAuthenticated.
                MobileShopAuthType.TCONNECT -> tConnectAccessTokenFlow.map { l -> l != null }
                MobileShopAuthType.AUTHORIZATION -> authorizationsFlow.map { l -> l.isNotEmpty() }
                else -> flowOf(false)
            }
        }

    /**
     * Flow that emits the list of stored authorizations.
     */
    internal val authorizationsFlow: Flow<List<Authorization>> = sharedPreferences
        .stringPreferenceAsFlow(MobileShopPrefKey.AUTHORIZATION, "[]")
        .map {
            // Any parse failure, or a stored value that parses to null (the !! then throws),
            // yields an empty list, which isAuthenticatedAsFlow treats as not authenticated.
            try {
                val type = object : TypeToken<ArrayList<Authorization?>?>() {}.type
                GsonUtils.getGson().fromJson<List<Authorization>>(it, type)!!
            } catch (_: Throwable) {
                emptyList()
            }
        }

    /**
     * Flow that emits the access token that is i.e. used to connect to TConnect-API services.
     */
    internal val tConnectAccessTokenFlow: Flow<String?> = sharedPreferences.stringPreferenceAsFlow(MobileShopPrefKey.TCONNECT_ACCESS_TOKEN, null)

    /**
     * Gets the logged in user's name.
     *
     * @return The username or null if there is none.
     */
    val username: String?
        get() = sharedPreferences.getStringPreference(MobileShopPrefKey.CUSTOMER_USERNAME, null)

    /**
     * Gets the timestamp of the last successful login.
     *
     * @return The timestamp of the last successful login or -1 if there is none.
     */
    val loginTimestamp: Long
        get() = sharedPreferences.getLongPreference(MobileShopPrefKey.CUSTOMER_LOGIN_TIMESTAMP, -1)

    /**
     * Gets all authorization values that were returned for the users' last successful login.
     *
     * @return The stored authorizations, or an empty list if there are none or they can't be read.
     */
    val authorization: List<Authorization?>
        get() = loadAuthorization()

    /**
     * Stores the token that is i.e. used to connect to TConnect-API services in the users' session.
     *
     * @param accessToken The token as provided by the backend.
     * @param username    The TConnect username.
     * @param firstname   The TConnect firstname.
     * @param lastname    The TConnect lastname.
     */
    fun setTConnectAccessToken(accessToken: String?, username: String, firstname: String, lastname: String) {
        if (accessToken == null) {
            // A null token is treated as a lost session and forces a logout instead of storing
            // anything.
            logout(true, LoggingLogoutCallback())
        } else {
            saveAuthType(MobileShopAuthType.TCONNECT)
            saveLoginTimestamp()
            sharedPreferences.putStringPreference(MobileShopPrefKey.TCONNECT_ACCESS_TOKEN, accessToken)
            sharedPreferences.putStringPreference(MobileShopPrefKey.TCONNECT_USERNAME, username)
            sharedPreferences.putStringPreference(MobileShopPrefKey.TCONNECT_FIRST_NAME, firstname)
            sharedPreferences.putStringPreference(MobileShopPrefKey.TCONNECT_LAST_NAME, lastname)
            // Listeners are notified only after all TConnect values are written, so they read a
            // complete session.
            callOnSessionChangedListenersOnUserLoggedIn()
            run {
                Tracking.getTracker().trackButtonEvent(context.getString(R.string.eos_ms_tickeos_tracking_login_button_successful))
            }
        }
    }

    /**
     * Get the token that is i.e. used to connect to TConnect-API services from the users' session.
     *
     * @return The token or null, if the token was not set before.
     */
    val tConnectAccessToken: String?
        get() {
            // A null return means the key is absent. The default is only a fallback for a key that
            // is present.
            return if (sharedPreferences.containsPreference(MobileShopPrefKey.TCONNECT_ACCESS_TOKEN)) sharedPreferences.getStringPreference(MobileShopPrefKey.TCONNECT_ACCESS_TOKEN, "") else null
        }

    val tconnectUsername: String?
        /**
         * Get the TConnect username from the users' session.
         *
         * @return The username or null, if the username was not set before.
         */
        get() {
            return if (sharedPreferences.containsPreference(MobileShopPrefKey.TCONNECT_USERNAME)) sharedPreferences.getStringPreference(MobileShopPrefKey.TCONNECT_USERNAME, "") else null
        }

    @get:SuppressLint("unused")
    val tconnectFirstname: String?
        /**
         * Get the TConnect firstname from the users' session.
         *
         * @return The firstname or null, if the firstname was not set before.
         */
        get() {
            return if (sharedPreferences.containsPreference(MobileShopPrefKey.TCONNECT_FIRST_NAME)) sharedPreferences.getStringPreference(MobileShopPrefKey.TCONNECT_FIRST_NAME, "") else null
        }

    @get:SuppressLint("unused")
    val tconnectLastname: String?
        /**
         * Get the TConnect lastname from the users' session.
         *
         * @return The lastname or null, if the lastname was not set before.
         */
        get() {
            return if (sharedPreferences.containsPreference(MobileShopPrefKey.TCONNECT_LAST_NAME)) sharedPreferences.getStringPreference(MobileShopPrefKey.TCONNECT_LAST_NAME, "") else null
        }

    /**
     * Gets a flag indicating if the user has confirmed the purchase.
     *
     * @return True if the user confirmed the purchase, false otherwise.
     */
    fun hasUserConfirmedPurchase(): Boolean {
        // The persisted flag is read once and cached. It is not reread until
        // revokePurchaseConfirmation resets the cache to null.
        if (sConfirmedPurchase == null) {
            sConfirmedPurchase = if (sharedPreferences.containsPreference(MobileShopPrefKey.CUSTOMER_CONFIRMED_PURCHASE)) sharedPreferences.getBooleanPreference(MobileShopPrefKey.CUSTOMER_CONFIRMED_PURCHASE, false) else false
        }
        // Non-null here, because the block above always assigns a value.
        return sConfirmedPurchase!!
    }

    /**
     * @return True if an user is authenticated and has valid credentials to present them to the backend.
     */
    val isAuthenticated: Boolean
        get() = when (authType) {
            MobileShopAuthType.TCONNECT -> tConnectAccessToken != null
            MobileShopAuthType.AUTHORIZATION -> authorization.isNotEmpty()
            else -> false
        }

    /**
     * @return true if the user is registered
     */
    val isCurrentAuthTypeRegistered: Boolean
        get() {
            val type = authType
            // Only checks the stored type, not whether credentials exist. See
            // isRegisteredAndAuthenticated.
            return type == MobileShopAuthType.AUTHORIZATION || type == MobileShopAuthType.TCONNECT
        }

    /**
     * Whether dynamic content is required; a changed value is persisted and passed on to the listeners.
     */
    var isDynamicContentRequired: Boolean
        get() = sharedPreferences.getBooleanPreference(MobileShopPrefKey.DYNAMIC_CONTENT_REQUIRED, false)
        /**
         * Without this, Kotlin names the setter setDynamicContentRequired for Java callers.
         */
        @JvmName("setIsDynamicContentRequired")
        set(required) {
            // Listeners fire only on a real change. The getter reads the stored value before it is
            // overwritten.
            if (isDynamicContentRequired != required) {
                sharedPreferences.putBooleanPreference(MobileShopPrefKey.DYNAMIC_CONTENT_REQUIRED, required)
                // CopyOnWriteArraySet allows iteration while listeners are added from another
                // thread. Each listener is held at most once.
                for (l in sDynamicContentRequiredListener) {
                    l.onDynamicContentRequiredChanged(required)
                }
            }
        }

    /**
     * @return true if the user is registered and has valid credentials
     */
    val isRegisteredAndAuthenticated: Boolean
        get() = isCurrentAuthTypeRegistered && isAuthenticated

    /**
     * Only one session listener exists. setOnSessionChangedListener replaces it, and passing null
     * disables notifications.
     */
    private fun callOnSessionChangedListenersOnUserLoggedIn() {
        if (sOnSessionChangedListener != null) {
            sOnSessionChangedListener!!.onUserLoggedIn()
        }
    }

    internal fun callOnSessionChangedListenersOnUserLoggedOut() {
        if (sOnSessionChangedListener != null) {
            sOnSessionChangedListener!!.onUserLoggedOut()
        }
    }

    /**
     * Converts the given auth type string into the corresponding [MobileShopAuthType] instance.
     *
     * @param authString The auth type as [String]
     * @return The auth type
     */
    internal fun convertAuthType(authString: String?): MobileShopAuthType {
        // Reading the auth type can change the session: a stored type the active backend no longer
        // supports causes a forced logout, and the legacy anonymous value is wiped when anonymous
        // purchase is off. Both cases return NONE, so the authType getter and authTypeAsFlow have
        // side effects.
        if (authString == null) {
            return MobileShopAuthType.NONE
        }
        val activeBackend = BackendManager.getActiveBackend()
        var type = MobileShopAuthType.fromName(authString)
        if (hasLoginTypeChanged(type, activeBackend)) {
            logout(true, LoggingLogoutCallback())
            type = MobileShopAuthType.NONE
        } else if (authString == LEGACY_TYPE_ANONYMOUS) {
            if (!activeBackend.hasFeatureAnonymousPurchase()) {
                deleteCredentials()
                type = MobileShopAuthType.NONE
            }
        }
        return type
    }

    /**
     * Clears local state only. Listeners and XiXo are notified by the callers.
     */
    private fun deleteCredentials() {
        saveAuthType(MobileShopAuthType.NONE)
        sharedPreferences.removePreference(MobileShopPrefKey.TCONNECT_ACCESS_TOKEN)
        sharedPreferences.removePreference(MobileShopPrefKey.TCONNECT_USERNAME)
        sharedPreferences.removePreference(MobileShopPrefKey.TCONNECT_FIRST_NAME)
        sharedPreferences.removePreference(MobileShopPrefKey.TCONNECT_LAST_NAME)
        sharedPreferences.removePreference(MobileShopPrefKey.CUSTOMER_PASSWORD)
        sharedPreferences.removePreference(MobileShopPrefKey.AUTHORIZATION)
        sharedPreferences.removePreference(MobileShopPrefKey.LAST_TICKET_SYNC)
        sharedPreferences.removePreference(MobileShopPrefKey.CUSTOMER_LOGIN_TIMESTAMP)
        sharedPreferences.removePreference(MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA)
        sharedPreferences.removePreference(MobileShopPrefKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL)
        sharedPreferences.removePreference(MobileShopPrefKey.SHOW_VALIDITY_HINT)
        sharedPreferences.removePreference(MobileShopPrefKey.CUSTOMER_USERNAME)
        // Persist is true, so both the cached and the stored confirmation are dropped.
        revokePurchaseConfirmation(true)
        ApplicationShortcutHandler.removeTicketShortcut(context)
        quickCheckoutPaymentRepository.deleteLocalDefaultPaymentId()
        // Goes through the setter, so listeners are told if the flag was true.
        isDynamicContentRequired = false
    }

    /**
     * The local session is always cleared, whatever the server answers. logoutHelper.executeLogout
     * runs only on HTTP 200 or when the request throws, so a non-200 response without an exception
     * skips it.
     */
    private fun executeLogoutRequest(callback: LogoutCallback) {
        // A new scope is created per call, on the IO dispatcher, so the request is not tied to any
        // caller's lifecycle.
        CoroutineScope(coDispatchers.io).launch {
            try {
                val response = logoutHandler.get().logout()
                val code = response.statusCode
                // Only exactly 200 counts as a successful server logout.
                if (code == 200) {
                    val logoutHelper = logoutHelper.get()
                    logoutHelper.executeLogout()
                }
            } catch (t: Throwable) {
                LogCat.stackTrace(TAG, t)
                val logoutHelper = logoutHelper.get()
                logoutHelper.executeLogout()
            }
            // Runs after the server call on every path, so the credentials are gone before the
            // callback and the listener hear of the logout.
            deleteCredentials()
            XiXoAccessor.notifyAuthenticationChanged()

            // Inform the callback and the session listener on the main thread.
            withContext(coDispatchers.main) {
                callback.onLogoutComplete()
                callOnSessionChangedListenersOnUserLoggedOut()
            }
        }
    }

    /**
     * True when the stored type depends on a backend feature the active backend lacks. For
     * example, AUTHORIZATION without native login.
     */
    private fun hasLoginTypeChanged(type: MobileShopAuthType, activeBackend: Backend): Boolean {
        return type == MobileShopAuthType.AUTHORIZATION && !activeBackend.hasFeatureNativeLogin() ||
            type == MobileShopAuthType.TCONNECT && !activeBackend.hasFeatureTickeosConnect()
    }

    /**
     * Saves the logged in user's name and notifies the registered session listeners.
     *
     * @param username          The username.
     * @param authorizationList The list of Authorization entries as supplied by the REST interface.
     */
    private fun innerLogin(username: String, authorizationList: List<Authorization?>, setupXiXo: Boolean) {
        saveAuthType(MobileShopAuthType.AUTHORIZATION)
        saveUsername(username)
        saveAuthorization(authorizationList)
        saveLoginTimestamp()
        callOnSessionChangedListenersOnUserLoggedIn()
    }

    private fun loadAuthorization(): List<Authorization?> {
        try {
            val jsonAuthorization = sharedPreferences.getStringPreference(MobileShopPrefKey.AUTHORIZATION, "[]")
            val type = object : TypeToken<ArrayList<Authorization?>?>() {}.type
            return GsonUtils.getGson().fromJson<List<Authorization>>(jsonAuthorization, type)!!
        } catch (throwable: Throwable) {
            // Fallback if the stored value can't be parsed
            return emptyList<Authorization>()
        }
    }

    private fun saveAuthType(type: MobileShopAuthType) {
        // Stored as the enum's string form. convertAuthType reads it back through fromName.
        sharedPreferences.putStringPreference(MobileShopPrefKey.AUTH_TYPE, type.toString())
    }

    private fun saveAuthorization(authorizationList: List<Authorization?>) {
        val jsonAuthorization = GsonUtils.getGson().toJson(authorizationList)
        sharedPreferences.putStringPreference(MobileShopPrefKey.AUTHORIZATION, jsonAuthorization)
    }

    private fun saveLoginTimestamp() {
        // Epoch milliseconds. loginTimestamp returns -1 after deleteCredentials removes the key.
        sharedPreferences.putLongPreference(MobileShopPrefKey.CUSTOMER_LOGIN_TIMESTAMP, timeProvider.now().toEpochMilli())
    }

    /**
     * Returns false if the listener was already registered.
     */
    fun addDynamicContentRequiredListener(listener: DynamicContentRequiredListener): Boolean {
        return sDynamicContentRequiredListener.add(listener)
    }

    /**
     * The session is stored before the XiXo login. If XiXo fails, a logout request undoes it, and
     * the caller always gets the original login error, even when the logout reports its own error.
     */
    fun asyncLogin(username: String, authorization: List<Authorization?>, setupXiXo: Boolean, loginCallback: LoginCallback) {
        innerLogin(username, authorization, setupXiXo)
        XiXoAccessor.login(
            object : LoginCallback {
                override fun onLoginError(throwable: Throwable) {
                    Tracking.getTracker().trackErrorEvent("global", "Login failed due to xixo error: $throwable")
                    executeLogoutRequest(
                        object : LogoutCallback {
                            override fun onLogoutComplete() {
                                loginCallback.onLoginError(throwable)
                            }

                            override fun onLogoutError(error: Throwable) {
                                loginCallback.onLoginError(throwable)
                            }
                        },
                    )
                }

                override fun onLoginSuccess() {
                    run {
                        Tracking.getTracker().trackButtonEvent(context.getString(R.string.eos_ms_tickeos_tracking_login_button_successful))
                    }
                    loginCallback.onLoginSuccess()
                }
            },
        )
    }

    /**
     * Stores the logged in user's name and notifies the registered session listeners.
     *
     * @param username           The username.
     * @param authorization      Preference of the user's granted authorization values.
     */
    fun login(username: String, authorization: List<Authorization?>, setupXiXoBehaviour: Boolean) {
        // Unlike asyncLogin, this does no XiXo login and only signals that authentication changed,
        // so it cannot fail and roll back.
        innerLogin(username, authorization, setupXiXoBehaviour)
        XiXoAccessor.notifyAuthenticationChanged()
        Tracking.getTracker().trackButtonEvent(context.getString(R.string.eos_ms_tickeos_tracking_login_button_successful))
    }

    /**
     * When forced, the local logout still runs if XiXo preparation fails. Otherwise the callback
     * gets the error and the session stays intact.
     */
    fun logout(forced: Boolean, callback: LogoutCallback) {
        XiXoAccessor.prepareLogout(
            object : XiXoCallback {
                override fun onComplete() {
                    executeLogoutRequest(callback)
                }

                override fun onError(throwable: Throwable) {
                    if (forced) {
                        // Forced logout: execute the local logout despite the XiXo error.
                        executeLogoutRequest(callback)
                    } else {
                        // Notify the callback about the logout error.
                        callback.onLogoutError(throwable)
                    }
                }
            },
        )
    }

    /**
     * Saves the logged in user's name.
     *
     * @param username The username.
     */
    fun saveUsername(username: String) {
        sharedPreferences.putStringPreference(MobileShopPrefKey.CUSTOMER_USERNAME, username)
    }

    /**
     * Registers the listener to get informed if the logged in user status has changed.
     *
     * @param listener The listener to be notified.
     */
    fun setOnSessionChangedListener(listener: OnSessionChangedListener?) {
        sOnSessionChangedListener = listener
    }

    /**
     * Sets a flag that indicates the user confirmed the purchase.
     *
     * @param persist Decides if the preference should be saved into persistent storage.
     */
    fun setPurchaseConfirmation(persist: Boolean) {
        // Without persist, the confirmation lives only in this instance's cache.
        sConfirmedPurchase = true
        if (persist) {
            sharedPreferences.putBooleanPreference(MobileShopPrefKey.CUSTOMER_CONFIRMED_PURCHASE, true)
        }
    }

    /**
     * Revokes the users choice about purchase confirmation.
     *
     * @param persist Decides if persisted purchase confirmations should also be removed.
     */
    fun revokePurchaseConfirmation(persist: Boolean) {
        // Resetting to null rather than false makes the next hasUserConfirmedPurchase reload the
        // stored flag. With persist false, a stored confirmation therefore comes back.
        sConfirmedPurchase = null
        if (persist) {
            sharedPreferences.removePreference(MobileShopPrefKey.CUSTOMER_CONFIRMED_PURCHASE)
        }
    }

    companion object {
        private const val TAG = "MobileShopSession"

        /** Legacy value of the previous Auth Type prior to the Authorization. */
        private const val LEGACY_TYPE_ANONYMOUS = "ANONYMOUS"
    }
}
