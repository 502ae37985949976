package com.siemens.sdk.flow.trm.intf

import android.app.Activity

/**
 * The app's tracking, as the library reports to it.
 */
interface TrmTrackingBridge {
    fun trackScreen(screenName: String?, screenTitle: String, properties: Map<String, String>?, activity: Activity?)

    fun trackEvent(category: String?, action: String?, label: String?, properties: Map<String, String>?, activity: Activity?)

    fun trackInteraction(screenName: String?, interactionType: String?, properties: Map<String, String>?, activity: Activity?)

    fun trackOutlink(url: String?, properties: Map<String, String>?, activity: Activity?)
}
