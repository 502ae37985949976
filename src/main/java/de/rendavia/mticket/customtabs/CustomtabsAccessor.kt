package de.rendavia.mticket.customtabs

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import de.rendavia.mticket.CustomTabsProvider
import de.rendavia.mticket.FeatureCheckerResult

/**
 * The "browser" feature of FeatureChecker: available when a browser on the device offers Custom
 * Tabs; startBrowser opens a URL in one.
 */
class CustomtabsAccessor private constructor() : CustomTabsProvider {

    /** 0 (AVAILABLE) or 3 (AVAIL_FEATURE_NOT_AVAILABLE), as the other accessors answer. */
    override fun isAvailable(context: Context?): FeatureCheckerResult? {
        if (context == null || CustomTabsClient.getPackageName(context, null) == null) {
            return FeatureCheckerResult(3)
        }
        return FeatureCheckerResult(0)
    }

    override fun startBrowser(activity: Activity?, url: Uri?) {
        if (activity == null || url == null) return
        CustomTabsIntent.Builder().build().launchUrl(activity, url)
    }

    companion object {
        private var sInstance: CustomtabsAccessor? = null

        @JvmStatic
        fun getInstance(): CustomtabsAccessor = sInstance ?: CustomtabsAccessor().also { sInstance = it }
    }
}
