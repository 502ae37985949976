package de.talnolor.tooltip

import android.view.View
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView
import app.core.ActionBarTooltipKeys
import java.util.LinkedList

/**
 * Shows a screen's tooltips one at a time in a popup over the [window]; [keys] names the tooltip resources.
 */
class TooltipBuilder(val window: Window, val keys: ActionBarTooltipKeys) {
    @JvmField
    var currentTooltip: PopupWindow? = null

    @JvmField
    val pendingTooltips = LinkedList<String>()

    /** Shows the next queued tooltip at [anchor], unless one is showing. */
    fun showNext(anchor: View) {
        if (currentTooltip != null) return
        val text = pendingTooltips.poll() ?: return
        val popup = PopupWindow(TextView(anchor.context).apply { this.text = text }, -2, -2, true)
        popup.setOnDismissListener { currentTooltip = null }
        currentTooltip = popup
        popup.showAsDropDown(anchor)
    }

    fun dismiss() {
        currentTooltip?.dismiss()
        currentTooltip = null
    }
}
