/*
 * Declares a browser feature check that returns a FeatureCheckerResult, and a call that opens a
 * URI from an activity.
 */
package de.rendavia.mticket

import android.app.Activity
import android.content.Context
import android.net.Uri

interface CustomTabsProvider {
    fun isAvailable(context: Context?): FeatureCheckerResult?
    fun startBrowser(activity: Activity?, url: Uri?)
}
