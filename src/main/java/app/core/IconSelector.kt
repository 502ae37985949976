/*
 * Sets out the contract for picking an icon from a view, with results coming back through the
 * callback given to setCallback as a chosen icon, initials, a cancel or a retry.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.view.View

interface IconSelector {

    interface IconCallback {
        fun onIconSelected(icon: IconWrapper)
        fun onCancel()
        fun onRetry()
        fun onInitialsSelected(initials: String)
    }

    data class IconWrapper(val bitmap: Bitmap? = null, val iconKey: String? = null, val initials: String? = null)

    fun setCallback(callback: IconCallback)

    fun selectIcon(context: Context, view: View, currentIcon: IconWrapper?, initials: String?, trackingEvent: String?)
}
