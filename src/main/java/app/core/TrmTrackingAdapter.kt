/*
 * Forwards TrmTrackingBridge calls to a TrmConfig tracker. Screen views pass through only when an
 * activity is given, while events, interactions and outlinks all become trackEvent calls with a
 * derived name; extra keys go into a copy of the given properties.
 */
package app.core

import android.app.Activity
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge

class TrmTrackingAdapter(private val tracker: TrmConfig) : TrmTrackingBridge {
    override fun trackScreen(
        screenName: String?,
        screenTitle: String,
        properties: Map<String, String>?,
        activity: Activity?
    ) {
        // Screen views without an activity are dropped, and only the title is forwarded, not
        // screenName.
        if (activity != null) {
            tracker.trackScreen(screenTitle, properties ?: mapOf(), activity)
        }
    }

    override fun trackEvent(
        category: String?,
        action: String?,
        label: String?,
        properties: Map<String, String>?,
        activity: Activity?
    ) {
        // Null parts are skipped, so category "a" with a null action and label "b" gives the name
        // "a-b".
        tracker.trackEvent(listOfNotNull(category, action, label).joinToString("-"), properties ?: mapOf())
    }

    override fun trackInteraction(
        screenName: String?,
        interactionType: String?,
        properties: Map<String, String>?,
        activity: Activity?
    ) {
        // Copying leaves the caller's map unchanged; the name and interaction keys overwrite any
        // values it already had.
        val props = properties?.toMutableMap() ?: mutableMapOf()
        if (screenName != null) {
            props["name"] = screenName
        }
        if (interactionType != null) {
            props["interaction"] = interactionType
        }
        tracker.trackEvent("interaction", props)
    }

    override fun trackOutlink(
        url: String?,
        properties: Map<String, String>?,
        activity: Activity?
    ) {
        val props: MutableMap<String, String> = properties?.toMutableMap() ?: mutableMapOf()
        if (url != null) {
            props["url"] = url
        }
        tracker.trackEvent("outlink", props)
    }
}
