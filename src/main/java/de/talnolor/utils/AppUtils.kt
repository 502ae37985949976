/*
 * Gathers app-wide helpers: build facts read by reflection from the app's BuildConfig, and Android
 * shortcuts for intents, theme resources, connectivity, threading, keyboard and unit conversion.
 * The build values are looked up through buildConfigValue; most are cached in lazy delegates on
 * first access. The intent helpers route through startActivityIfAvailable, so a missing handler
 * gives false instead of an exception. The AppUtils object exposes the same functions as static
 * methods, with the Context as the first parameter, and adds a bounding-box calculation for a
 * connection's endpoints.
 */
package de.talnolor.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.getSystemService
import androidx.core.net.ConnectivityManagerCompat
import androidx.core.net.toUri
import de.talnolor.android.utils.R
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Properties
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Fully qualified name that buildConfigValue and hasBuildConfigField look up; every build value
 * below depends on this class existing at runtime.
 */
private const val BUILD_CONFIG_CLASS = "de.talnolor.android.BuildConfig"

/**
 * Reads a field of the app's BuildConfig via reflection, null if it is missing or of another type.
 */
private inline fun <reified T> buildConfigValue(name: String): T? =
    tryGetClass(BUILD_CONFIG_CLASS)?.tryGetField(name)?.tryGetValue(null) as? T

/**
 * Checks only that the field exists, whatever its type or value, which lets isLibrary tell a build
 * without an application id from one whose id is set.
 */
private fun hasBuildConfigField(name: String): Boolean =
    tryGetClass(BUILD_CONFIG_CLASS)?.tryGetField(name) != null

/**
 * Computed once when this file's class is initialised, not lazily; a missing or non-String
 * BUILD_TYPE gives false.
 */
val isDebug = "DEBUG".equals(buildConfigValue<String>("BUILD_TYPE"), ignoreCase = true)

/**
 * Each of these lazy pairs reads its BuildConfig field on first access and caches it; a missing
 * field becomes an empty string or zero instead of failing.
 */
private val applicationIdLazy = lazy { buildConfigValue<String>("APPLICATION_ID") ?: "" }
val applicationId by applicationIdLazy

/**
 * True when BuildConfig has no APPLICATION_ID field at all.
 */
private val isLibraryLazy = lazy { !hasBuildConfigField("APPLICATION_ID") }
val isLibrary by isLibraryLazy

fun getAppVersionName(withFlavor: Boolean): String {
    val versionName = buildConfigValue<String>("TALNOLOR_VERSION_NAME") ?: ""
    // With a flavor the result is the version name, a space and the flavor, e.g. "5.2" and "beta"
    // give "5.2 beta"; without a flavor field the result ends in a bare space.
    val appVersionName = if (withFlavor) {
        "$versionName $flavor"
    } else {
        versionName
    }
    return appVersionName
}

private val versionLabelLazy = lazy { buildConfigValue<String>("BUILD_VERSION_LABEL") ?: "" }
val versionLabel by versionLabelLazy

private val flavorLazy = lazy { buildConfigValue<String>("FLAVOR") ?: "" }
val flavor by flavorLazy

private val versionCodeLazy = lazy { buildConfigValue<Int>("TALNOLOR_VERSION_CODE") ?: 0 }
val versionCode by versionCodeLazy

private val versionDevelopInfoLazy = lazy { buildConfigValue<String>("BUILD_DEVELOP_INFO") ?: "" }
val versionDevelopInfo by versionDevelopInfoLazy

private val versionBuildYearLazy = lazy { buildConfigValue<String>("BUILD_YEAR") ?: "" }
val versionBuildYear by versionBuildYearLazy

private val buildJobVariantLazy = lazy { buildConfigValue<String>("BUILD_JOB_VARIANT") ?: "" }
val buildJobVariant by buildJobVariantLazy

/**
 * Unlike the other fields this one has no default: the first read throws IllegalStateException
 * when HCI_VERSION is missing.
 */
private val hciVersionLazy = lazy { buildConfigValue<String>("HCI_VERSION") ?: error("Unknown HCI version") }
val hciVersion by hciVersionLazy

/**
 * Parses the version string as a number, e.g. "1.45" gives 1.45; a non-numeric value throws
 * NumberFormatException on first access.
 */
private val hciVersionCodeLazy = lazy { hciVersion.toDouble() }
val hciVersionCode by hciVersionCodeLazy

fun Context.getFileProviderAuthority(): String {
    // Built from the application's package name plus a fixed suffix, e.g. package a.b gives
    // "a.b.haf_fileprovider".
    return "${this.applicationContext.packageName}.haf_fileprovider"
}

fun Context.getPlayServicesVersion(): String {
    // Stays "missing" when the package is not installed; otherwise the result has the form "name
    // (Code: number)".
    var version = "missing"
    val package_name = "com.google.android.gms"
    try {
        val com_google_android_gmsInfo = this.packageManager.getPackageInfo(package_name, 0)
        version = com_google_android_gmsInfo.versionName + " (Code: " + com_google_android_gmsInfo.versionCode + ")"
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return version
}

fun Context.getSystemSettingsIntent() = Intent().apply {
    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    data = Uri.parse("package:$packageName")
    addCategory(Intent.CATEGORY_DEFAULT)
    // FLAG_ACTIVITY_NEW_TASK is needed so the intent can also be started from a non-Activity
    // context such as the application context.
    flags = Intent.FLAG_ACTIVITY_NEW_TASK
}

fun Context.openSystemPermissionSettingsForApp() {
    startActivity(getSystemSettingsIntent())
}

fun Context.getThemeAttrString(@AttrRes attrId: Int): String? {
    val value = TypedValue()
    // Resolves references, so a theme attribute that points at a string resource is followed to
    // that resource; any other value type yields null.
    theme.resolveAttribute(attrId, value, true)
    return if (value.type == TypedValue.TYPE_STRING) {
        getString(value.resourceId)
    } else {
        null
    }
}

fun Context.getThemeAttrColor(@AttrRes attrId: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrId, value, true)
    return getColor(value.resourceId)
}

fun Context.obtainResourceIdFromAttribute(@AttrRes attrId: Int): Int {
    val attrs = intArrayOf(attrId)
    // Reads the attribute through the current theme; the typed array is recycled before the check
    // so it is released even when the method throws.
    val array = theme.obtainStyledAttributes(attrs)
    val attrValue = array.getResourceId(0, 0)
    array.recycle()
    // Zero means the theme does not define the attribute; the exception message names the
    // attribute so the missing theme entry can be found.
    if (attrValue == 0) {
        throw Resources.NotFoundException("Could not find Resource referenced by Theme-Attribute " +
                "\"${resources.getResourceName(attrId)}\"")
    }
    return attrValue
}

/**
 * Returns the resource ids contained in the given typed array resource.
 *
 * @param context  the context
 * @param arrayRes the resource id of the array containing resource ids
 * @param defValue the value used for entries that are no resource
 */
@JvmOverloads
fun getResourceArray(context: Context, @ArrayRes arrayRes: Int, defValue: Int = 0): IntArray {
    // Each entry that is not a resource reference is replaced by defValue; the typed array is
    // recycled once all ids are copied out.
    return context.resources.obtainTypedArray(arrayRes).run {
        val ids = ArrayList<Int>(length())
        for (i in 0 until length()) {
            ids.add(getResourceId(i, defValue))
        }
        recycle()
        ids.toIntArray()
    }
}

fun Context.isRtl(): Boolean {
    // Follows the current configuration's layout direction, which comes from the locale.
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

fun postOnHandlerAndWait(handler: Handler, action: Runnable) {
    // Run directly when already on the handler's thread
    if (Looper.myLooper() == handler.looper) {
        action.run()
        return
    }

    val barrier = Semaphore(0)
    handler.post {
        action.run()
        barrier.release()
    }

    try {
        // Waits at most four seconds; the result is not checked, so after a timeout the caller
        // goes on while the action may still run later.
        barrier.tryAcquire(4, TimeUnit.SECONDS)
    } catch (e: InterruptedException) {
        // An interrupt is only printed; the method then returns without waiting further.
        e.printStackTrace()
    }
}

fun runOnUiThreadAndWait(action: Runnable) {
    // On the main thread the action runs at once, since blocking that thread while waiting for it
    // would deadlock.
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
        action.run()
        return
    }
    try {
        // Blocks the calling thread until the action finishes on the main dispatcher or 4000 ms
        // pass, whichever comes first.
        runBlocking {
            try {
                withTimeout(4000L) {
                    // The job is launched in GlobalScope, not as a child of runBlocking, so the
                    // timeout only stops the wait; the action itself is not cancelled and may
                    // still run afterwards.
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        action.run()
                    }
                    job.join()
                }
            } catch (e: TimeoutCancellationException) {
            }
        }
    } catch (e: InterruptedException) {
        // Restores the thread's interrupt flag so callers further up can still see the
        // interruption.
        Thread.currentThread().interrupt()
    }
}

@JvmOverloads
fun Context.sendMessage(subject: String?, message: String?, receiver: String? = null) {
    // Opens a plain-text share chooser target; the receiver, when given, goes in as a one-element
    // EXTRA_EMAIL array, and subject and message may be null.
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    if(receiver != null)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(receiver))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, message)

    startActivityIfAvailable(intent)
}

@JvmOverloads
fun Context.sendSMS(message: String?, phoneNumber: String = ""): Boolean {

    // The number is placed directly in the smsto: URI; with the default the URI holds no number
    // and the user picks the recipient.
    val smsIntent = Intent(
        Intent.ACTION_SENDTO,
        "smsto:$phoneNumber".toUri()
    ).apply {
        putExtra("sms_body", message)
    }

    return startActivityIfAvailable(smsIntent)
}



fun Context.dialPhoneNumber(phoneNumber: String): Boolean {
    // ACTION_DIAL only pre-fills the dialer, so no call permission is needed.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = "tel:$phoneNumber".toUri()
    return startActivityIfAvailable(intent)
}

/**
 * Returns whether an activity could be started for the URL; flags replace any flags on the intent.
 */
@JvmOverloads
fun Context.viewUrl(url: String, flags: Int = 0) =
    startActivityIfAvailable(Intent(Intent.ACTION_VIEW, url.toUri()).setFlags(flags))

/**
 * Open Google Play store for specific app specified by its ID
 *
 * @param browserFallback Open the app's Google Play web page if the store link could not be opened
 */
@JvmOverloads
fun Context.openPlayStoreForApp(appId: String, browserFallback: Boolean = false, flags: Int = 0): Boolean {
    // Try opening a Google Play link for this app
    val opened = viewUrl("market://details?id=$appId", flags)

    // As a fallback try the apps web page on GooglePlay so the app link can be handle by Google Play
    // or alternatively a web browser might open the web page
    return if (!opened && browserFallback) {
        // Only reached when the market link could not be opened and the caller asked for the
        // fallback.
        viewUrl("https://play.google.com/store/apps/details?id=$appId", flags)
    } else {
        opened
    }
}

/**
 * Try to start the given intent.
 *
 * @return true If the system was able to start the intent. false otherwise.
 */
fun Context.startActivityIfAvailable(intent: Intent?): Boolean = runCatching {
    // Any exception thrown by startActivity, such as no activity handling the intent, is turned
    // into false instead of propagating.
    startActivity(intent)
}.isSuccess

fun Context.isNetworkAvailable(): Boolean {
    // Considers only the currently active network; no ConnectivityManager or no active network
    // gives false.
    val cm = getSystemService<ConnectivityManager>()
    val activeNetwork = cm?.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isAvailable
}

fun Context.isDeviceOnline(): Boolean {
    // Without a ConnectivityManager the device is assumed online; otherwise any network in the
    // CONNECTED state is enough.
    val cm = getSystemService<ConnectivityManager>() ?: return true
    for (network in cm.allNetworks) {
        val info = cm.getNetworkInfo(network)
        if (info?.state == NetworkInfo.State.CONNECTED) {
            return true
        }
    }
    return false
}


/**
 * True when at least one installed activity handles the speech recognition action.
 */
val Context.isVoiceInputAvailable: Boolean
    @SuppressLint("QueryPermissionsNeeded")
    get() {
        val pm = packageManager
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        val activities: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        return activities.isNotEmpty()
    }

/**
 * Builds the recognition intent with free-form language model by default; the caller starts it and
 * reads the result.
 */
@JvmOverloads
fun getSpeechIntent(langModel: String = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM): Intent {
    return Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
        langModel
    )
}

/**
 * Missing LocationManager counts as GPS off.
 */
fun Context.isGPSEnabled() = getSystemService<LocationManager>()?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        ?: false

fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(
    this,
    permission
) == PermissionChecker.PERMISSION_GRANTED

/**
 * Either the general telephony feature or the CDMA one counts as able to send SMS.
 */
fun Context.isSMSAvailable() =
    this.packageManager.hasSystemFeature("android.hardware.telephony") || this.packageManager.hasSystemFeature(
        "android.hardware.telephony.cdma"
    )

/**
 * A missing ConnectivityManager yields null, which never equals ENABLED, so the result is false.
 */
fun Context.isDataSaverEnabled(): Boolean =
    getSystemService<ConnectivityManager>()?.let { ConnectivityManagerCompat.getRestrictBackgroundStatus(it) } ==
            ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED

/**
 * Splits the combined flavor name at dashes, e.g. "a-b" gives ["a", "b"]; a missing field gives an
 * empty array.
 */
fun getFlavors(): Array<String> =
    buildConfigValue<String>("BUILD_FLAVOR_NAME")?.split("-")?.toTypedArray() ?: arrayOf()

/**
 * Retrieve the app version name of coat.apk.
 * If this can't be found, return null.
 */
@Suppress("DEPRECATION")
fun Context.getCoatVersionName(): String? = try {
    // Looks up this context's own package, so the result is the version name of the app that is
    // running.
    packageName.let { packageName ->
        packageManager.getPackageInfo(packageName, 0).versionName
    }
} catch (e: PackageManager.NameNotFoundException) {
    null
}


/**
 * The system default user agent.
 */
fun getDefaultUserAgent() = StringBuilder(64).run {
    // Assembles "Dalvik/<vm version> (Linux; U; Android <release>; <model> Build/<id>)", leaving
    // out the model and build parts when they do not apply.
    append("Dalvik/")
    append(System.getProperty("java.vm.version"))
    append(" (Linux; U; Android ")

    // An empty release string is replaced by "1.0" so the version slot is never blank.
    val version = Build.VERSION.RELEASE.ifEmpty { "1.0" }

    append(version)

    // add the model for the release build
    if (Build.VERSION.CODENAME == "REL") {
        val model = Build.MODEL
        if (model.isNotEmpty()) {
            append("; ")
            append(model)
        }
    }
    val id = Build.ID
    if (id.isNotEmpty()) {
        append(" Build/")
        append(id)
    }
    append(")")
    toString()
}

fun Context.isPlayStoreAvailable(): Boolean {
    // Resolves a market: link with MATCH_DEFAULT_ONLY; any activity able to take it counts as a
    // store.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="))
    return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
}

/**
 * Finds a raw resource by name in this package; getIdentifier gives 0 when none exists, and then
 * null is returned.
 */
@SuppressLint("DiscouragedApi")
fun Context.readResourceTable(resName: String?): Properties? {
    val rawId = resources.getIdentifier(resName, "raw", packageName)
    return rawId.takeIf { it != 0 }?.let {
        val p = Properties()
        // Reads the resource as UTF-8 properties; the reader and its stream are closed by use even
        // if loading throws.
        InputStreamReader(resources.openRawResource(it), "UTF-8").use { reader ->
            p.load(reader)
        }
        p
    }
}

fun Context.dpToPx(dp: Float): Int {
    // Multiplies by density and rounds to the nearest pixel, e.g. 16 dp at density 2.0 gives 32.
    return (dp * resources.displayMetrics.density).roundToInt()
}

fun Context.pxToDp(px: Float): Float {
    val metrics = resources.displayMetrics
    // Scale is densityDpi over the default 160 dpi, e.g. 480 dpi gives 3.0, so 90 px becomes 30
    // dp.
    val dpi = metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    return px / dpi
}

/**
 * Hides the soft keyboard shown for the given view.
 *
 * @param view the view holding the keyboard
 */
fun Context.hideKeyboard(view: View?) {
    // A null view does nothing; hiding works through the view's window token.
    view ?: return
    getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}


fun runOnUiThread(runnable: Runnable) {
    // On the main thread the runnable runs at once; elsewhere it is posted and this returns
    // without waiting.
    if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}


/**
 * Shows the soft keyboard for the view, waiting until its window has focus if needed.
 */
fun showKeyboard(view: View?) {
    // Posting defers the request to the view's message queue, after pending layout work.
    fun showKeyboardNow(target: View) {
        target.post {
            target.context.getSystemService<InputMethodManager>()
                ?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    if (view == null) {
        return
    } else if (view.hasWindowFocus()) {
        showKeyboardNow(view)
    } else {
        // The listener waits for the window to gain focus, shows the keyboard once and removes
        // itself; a focus loss leaves it registered.
        view.viewTreeObserver?.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
                if (hasWindowFocus) {
                    showKeyboardNow(view)
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

/**
 * Returns whether the device is online; when it is not, it shows an offline dialog whose texts
 * come from theme attributes, and onDismiss runs however the dialog closes, including via its
 * button.
 */
@JvmOverloads
fun assertConnectivity(context: Context, onDismiss: () -> Unit = {}) = context.isDeviceOnline().also {
    if (!it) {
        AlertDialog.Builder(context)
            .setTitle(context.obtainResourceIdFromAttribute(R.attr.offlineTitle))
            .setMessage(context.obtainResourceIdFromAttribute(R.attr.offlineMessage))
            .setOnDismissListener { onDismiss() }
            .setPositiveButton(
                context.obtainResourceIdFromAttribute(R.attr.offlineActionLabel)
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}

/**
 * Tablets, as marked by the screen-type string resource, may rotate with the user setting; all
 * other devices are locked to portrait.
 */
@SuppressLint("SourceLockedOrientationActivity")
fun Activity.configureRotation() {
    fun Resources.isTablet() =  getString(R.string.haf_screen_type) == "tablet"

    requestedOrientation = if (resources.isTablet()) {
        ActivityInfo.SCREEN_ORIENTATION_USER
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Context.createImageFile(cacheDirectoryPath: String): File {
    // The file name is "img_", a timestamp and "_", then createTempFile adds a unique number
    // before ".jpg", so two calls in the same second still get different files.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "img_" + timeStamp + "_"
    val storageDir = File(cacheDir, cacheDirectoryPath)
    // mkdir creates only the last directory level and its result is ignored; createTempFile fails
    // if the directory is still missing.
    storageDir.mkdir()
    return File.createTempFile(imageFileName, ".jpg", storageDir)
}

/** The functions above as members of AppUtils, the name the Java and Kotlin callers use. */
object AppUtils {
    /** The area from a connection's start to its target ([padded]: with a tenth more on each side). */
    @JvmStatic
    fun coordinateBoundingBox(connection: de.talnolor.data.Connection, padded: Boolean): de.talnolor.maps.pojo.BoundingBox? =
        coordinateBoundingBox(de.talnolor.maps.pojo.BoundingBox(), connection.departureStop.location, connection.arrivalStop.location, padded)

    /** [box] widened to hold both locations' points (null without them). */
    @JvmStatic
    fun coordinateBoundingBox(box: de.talnolor.maps.pojo.BoundingBox, from: de.talnolor.data.Location, to: de.talnolor.data.Location, padded: Boolean): de.talnolor.maps.pojo.BoundingBox? {
        // Both endpoints need a geo point, so a connection with an endpoint lacking one gives
        // null.
        val points = listOfNotNull(from.geoPoint, to.geoPoint)
        if (points.size < 2) return null
        // Box edges equal to -1 are treated as unset and left out, so an empty box is fitted to
        // the two points alone.
        val lats = points.map { it.latitudeE6 } + listOf(box.minLatitude, box.maxLatitude).filter { it != -1 }
        val lons = points.map { it.longitudeE6 } + listOf(box.minLongitude, box.maxLongitude).filter { it != -1 }
        // Padding is a tenth of the span on each side, using integer division, e.g. latitudes
        // 10000000 and 12000000 give a pad of 200000 and a range from 9800000 to 12200000.
        val padLat = if (padded) (lats.max() - lats.min()) / 10 else 0
        val padLon = if (padded) (lons.max() - lons.min()) / 10 else 0
        return box.copy(minLatitude = lats.min() - padLat, maxLatitude = lats.max() + padLat, minLongitude = lons.min() - padLon, maxLongitude = lons.max() + padLon)
    }

    @JvmStatic
    fun isDebug() = de.talnolor.utils.isDebug

    @JvmStatic
    fun getApplicationId() = de.talnolor.utils.applicationId

    @JvmStatic
    fun isLibrary() = de.talnolor.utils.isLibrary

    @JvmStatic
    fun getAppVersionName(withFlavor: Boolean): String = de.talnolor.utils.getAppVersionName(withFlavor)

    @JvmStatic
    fun getVersionLabel() = de.talnolor.utils.versionLabel

    @JvmStatic
    fun getFlavor() = de.talnolor.utils.flavor

    @JvmStatic
    fun getVersionCode() = de.talnolor.utils.versionCode

    @JvmStatic
    fun getVersionBuildYear() = de.talnolor.utils.versionBuildYear

    /**
     * Reading this throws when HCI_VERSION is missing from BuildConfig.
     */
    @JvmStatic
    fun getHciVersion() = de.talnolor.utils.hciVersion

    @JvmStatic
    fun getFileProviderAuthority(self: Context): String = self.getFileProviderAuthority()

    @JvmStatic
    fun getPlayServicesVersion(self: Context): String = self.getPlayServicesVersion()

    @JvmStatic
    fun getSystemSettingsIntent(self: Context) = self.getSystemSettingsIntent()

    @JvmStatic
    fun openSystemPermissionSettingsForApp(self: Context) = self.openSystemPermissionSettingsForApp()

    @JvmStatic
    fun obtainResourceIdFromAttribute(self: Context, attrId: Int): Int = self.obtainResourceIdFromAttribute(attrId)

    @JvmStatic
    @JvmOverloads
    fun getResourceArray(context: Context, arrayRes: Int, defValue: Int = 0): IntArray = de.talnolor.utils.getResourceArray(context, arrayRes, defValue)

    @JvmStatic
    fun isRtl(self: Context): Boolean = self.isRtl()

    /**
     * Blocks the caller for up to four seconds when not on the main thread.
     */
    @JvmStatic
    fun runOnUiThreadAndWait(action: Runnable) = de.talnolor.utils.runOnUiThreadAndWait(action)

    @JvmStatic
    @JvmOverloads
    fun sendMessage(self: Context, subject: String?, message: String?, receiver: String? = null) = self.sendMessage(subject, message, receiver)

    @JvmStatic
    @JvmOverloads
    fun sendSMS(self: Context, message: String?, phoneNumber: String = ""): Boolean = self.sendSMS(message, phoneNumber)

    @JvmStatic
    @JvmOverloads
    fun viewUrl(self: Context, url: String, flags: Int = 0) = self.viewUrl(url, flags)

    @JvmStatic
    @JvmOverloads
    fun openPlayStoreForApp(self: Context, appId: String, browserFallback: Boolean = false, flags: Int = 0): Boolean = self.openPlayStoreForApp(appId, browserFallback, flags)

    @JvmStatic
    fun isDeviceOnline(self: Context): Boolean = self.isDeviceOnline()

    @JvmStatic
    fun hasPermission(self: Context, permission: String) = self.hasPermission(permission)

    @JvmStatic
    fun isDataSaverEnabled(self: Context): Boolean = self.isDataSaverEnabled()

    @JvmStatic
    fun getCoatVersionName(self: Context): String? = self.getCoatVersionName()

    @JvmStatic
    fun isPlayStoreAvailable(self: Context): Boolean = self.isPlayStoreAvailable()

    @JvmStatic
    fun dpToPx(self: Context, dp: Float): Int = self.dpToPx(dp)

    @JvmStatic
    fun hideKeyboard(self: Context, view: View?) = self.hideKeyboard(view)

    /**
     * Does not wait when posting from a background thread.
     */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) = de.talnolor.utils.runOnUiThread(runnable)

    @JvmStatic
    fun showKeyboard(view: View?) = de.talnolor.utils.showKeyboard(view)

    @JvmStatic
    fun configureRotation(self: Activity) = self.configureRotation()

    /**
     * Creates the file at once; the caller receives an existing empty file.
     */
    @JvmStatic
    fun createImageFile(self: Context, cacheDirectoryPath: String): File = self.createImageFile(cacheDirectoryPath)
}
