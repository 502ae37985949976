package de.talnolor.tooltip

import android.view.View
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView
import android.content.Context
import androidx.annotation.IdRes
import app.core.ActionBarTooltipKeys
import app.core.DrawerTooltipCallback
import app.core.FourResourceIds
import java.util.LinkedList

/**
 * Shows a screen's tooltips one at a time in a popup over the [window]; [keys] names the tooltip resources.
 */
class TooltipBuilder(val window: Window, val keys: ActionBarTooltipKeys) {
    @JvmField
    var currentTooltip: PopupWindow? = null

    @JvmField
    val pendingTooltips = LinkedList<String>()

    @JvmField
    val context: Context = window.context

    /** The tooltip arrays: first the keys, second the texts, third the count limits, fourth the drawer items. */
    @JvmField
    val config = FourResourceIds(keys.keys, keys.texts, keys.countLimits, keys.drawerItemsToHighlight)

    private val shownCallbacks = LinkedList<Runnable?>()

    /**
     * Queues the tooltip [key] with its text from the texts array; [callback] runs when it shows. A key
     * that the keys array does not list is ignored.
     */
    fun showTooltip(key: String, gravity: Int, view: View?, @IdRes viewId: Int, tag: String?, offset: Int, callback: DrawerTooltipCallback?) {
        val index = context.resources.getStringArray(config.first).indexOf(key)
        val texts = context.resources.getStringArray(config.second)
        if (index < 0 || index >= texts.size) return
        pendingTooltips.add(texts[index])
        shownCallbacks.add(callback)
    }

    /** Queues the tooltip [key] as [showTooltip] does and shows the next queued one. */
    fun show(key: String, gravity: Int, view: View?, @IdRes viewId: Int, tag: String?, offset: Int, callback: DrawerTooltipCallback?) {
        showTooltip(key, gravity, view, viewId, tag, offset, callback)
        show()
    }

    /** Shows the next queued tooltip over the window's content. */
    fun show() {
        val previous = currentTooltip
        showNext(window.decorView)
        if (currentTooltip != null && currentTooltip !== previous) shownCallbacks.poll()?.run()
    }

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
