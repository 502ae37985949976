package de.talnolor.tracking

import android.app.Activity
import android.content.Context
import app.core.TrackingHandler
import app.core.WebbugConsumer
import de.talnolor.app.AppPrefs
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's tracking entry point. Events and screens go to every registered tracking handler,
 * and only while the user's tracking choice (AppPrefs, default TRACKING_ENABLED_DEFAULT) is on.
 */
object Webbug {
    /** A name/value parameter of an event or screen; the other names below are the same. */
    open class TrackingParam2(@JvmField val name: String, @JvmField val value: String?)

    class TrackingParam(name: String, value: String?) : TrackingParam2(name, value)

    class Property(name: String, value: String?) : TrackingParam2(name, value)

    class Parameter(name: String, value: String?) : TrackingParam2(name, value)

    class Param(name: String, value: String?) : TrackingParam2(name, value)

    private val trackers = CopyOnWriteArrayList<TrackingHandler>()

    /** Adds a tracking handler; it replaces a handler of the same class. */
    @JvmStatic
    fun addTracker(tracker: TrackingHandler) {
        trackers.removeAll { it.javaClass == tracker.javaClass }
        trackers.add(tracker)
    }

    private fun isEnabled() = AppPrefs.getInstance().isTrackingEnabled

    /** Tracks [key] with [params]; an absent (null) parameter is left out. */
    @JvmStatic
    fun trackEvent(key: String, vararg params: TrackingParam2?) {
        if (isEnabled()) {
            trackers.forEach(WebbugConsumer(key, params.filterNotNull().toTypedArray()))
        }
    }

    /** Tracks [key] with its "*" replaced by [wildcardValue] (e.g. one event per subgroup). */
    @JvmStatic
    fun trackEvent(key: String, wildcardValue: String, vararg params: TrackingParam2) =
        trackEvent(key.replace("*", wildcardValue), *params)

    @JvmStatic
    fun trackScreen(activity: Activity?, key: String, vararg params: TrackingParam2) {
        if (isEnabled()) {
            trackers.forEach { it.trackScreen(key, toParameterMap(arrayOf(*params)), activity) }
        }
    }

    @JvmStatic
    fun trackExternalEvent(prefix: String, value: String, params: Map<String, String>) {
        if (isEnabled()) {
            trackers.forEach { it.trackExternalEventInBackground(prefix, value, params) }
        }
    }

    @JvmStatic
    fun trackExternalScreen(activity: Activity, prefix: String, value: String, params: Map<String, String>) {
        if (isEnabled()) {
            trackers.forEach { it.trackExternalEvent(activity, prefix, value, params) }
        }
    }

    /** The parameters by name; a parameter without value is left out. */
    @JvmStatic
    fun toParameterMap(params: Array<out TrackingParam2>?): HashMap<String, String> {
        val map = HashMap<String, String>()
        params?.forEach { param -> param.value?.let { map[param.name] = it } }
        return map
    }

    /** Stores the user's consent and starts a tracking session. */
    @JvmStatic
    fun tryEnableTracking(context: Context) {
        AppPrefs.getInstance().appSettingsStore.put("tracking", "1")
        trackers.forEach { it.startSession() }
    }

    /** Stores the user's refusal and ends the tracking session. */
    @JvmStatic
    fun disableTracking() {
        trackers.forEach { it.endSession() }
        AppPrefs.getInstance().appSettingsStore.put("tracking", "0")
    }
}
