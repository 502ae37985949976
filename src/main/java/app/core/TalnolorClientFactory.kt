package app.core

import android.content.Context
import android.graphics.Rect
import de.talnolor.android.BuildConfig
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

/**
 * What every journey-planner request says about its sender, from the config: the authentication
 * (HCI_AUTH_TYPE, HCI_AID, HCI_HASH), the configuration (HCI_EXTENSION) and the client
 * (HCI_CLIENT_ID, the app's name and version). The request builders take them under several names.
 */
object TalnolorClientFactory {

    private class Authentication(override val type: String, override val aid: String?, override val hash: String?) : HciInterfaceAuthentication

    private class Configuration(override val extension: String?) : HciInterfaceConfiguration

    private class Client(
        override val clientID: String,
        override val appname: String?,
        override val useragent: String?,
        override val clientLayout: String?,
        override val versionCode: Int,
        override val bounds: Rect?,
    ) : HciInterfaceClient

    @JvmStatic
    fun getAuthConfig(): HciInterfaceAuthentication {
        val config = MainConfig.instance
        return Authentication(config.getString("HCI_AUTH_TYPE", "AID"), config.getString("HCI_AID", null), config.getString("HCI_HASH", null))
    }

    @JvmStatic
    fun getClientInfoConfig(): HciInterfaceConfiguration = Configuration(MainConfig.instance.getString("HCI_EXTENSION", null))

    @JvmStatic
    fun getProductMapping(context: Context): HciInterfaceClient {
        val metrics = context.resources.displayMetrics
        return Client(
            MainConfig.instance.getString("HCI_CLIENT_ID", "VBN"),
            context.applicationInfo.loadLabel(context.packageManager).toString(),
            BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME,
            null,
            BuildConfig.VERSION_CODE,
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels),
        )
    }

    /**
     * The handlers that turn request options (by name, e.g. "baim") into journey-planner request
     * fields; this app's config defines none, so request options are not sent.
     */
    @JvmStatic
    fun getRealtimeConfig(context: Context): Map<String, HciOptionHandler<*>> = emptyMap()

    /** The builder and reader of location requests, set up like every journey-planner request. */
    @JvmStatic
    fun createLocationHandler(context: Context): LocationRequestHandler = LocationRequestHandler(
        AppUtils.getHciVersion(), context.getString(R.string.haf_config_language_key3), getAuthConfig(),
        getClientInfoConfig(), getProductMapping(context)
    )

    @JvmStatic
    fun authentication(): HciInterfaceAuthentication = getAuthConfig()

    @JvmStatic
    fun configuration(): HciInterfaceConfiguration = getClientInfoConfig()

    @JvmStatic
    fun client(context: Context): HciInterfaceClient = getProductMapping(context)

    @JvmStatic
    fun getAuth(): HciInterfaceAuthentication = getAuthConfig()

    @JvmStatic
    fun getClientInfo(): HciInterfaceConfiguration = getClientInfoConfig()

    @JvmStatic
    fun getExtension(context: Context): HciInterfaceClient = getProductMapping(context)

    /** The option handlers a request's attribute filters come from (see [RequestFilterUtils]). */
    @JvmStatic
    fun getFilterContext(context: Context): Map<String, HciOptionHandler<*>> = getRealtimeConfig(context)

    /** The builder of the push subscription and push channel requests. */
    @JvmStatic
    fun createRequestFactory(context: Context): HciRequestFactory2 = HciRequestFactory2(
        AppUtils.getHciVersion(), context.getString(R.string.haf_config_language_key3), getAuthConfig(),
        getClientInfoConfig(), getProductMapping(context), getRealtimeConfig(context)
    )

    @JvmStatic
    fun createInterfaceClient(context: Context): HciRequestFactory2 = createRequestFactory(context)

    @JvmStatic
    fun getRequestFactory(context: Context): HciRequestFactory2 = createRequestFactory(context)

    @JvmStatic
    fun requestFactory(context: Context): HciRequestFactory2 = createRequestFactory(context)
}
