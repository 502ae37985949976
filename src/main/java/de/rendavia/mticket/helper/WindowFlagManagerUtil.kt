package de.rendavia.mticket.helper

import android.app.Activity
import android.view.WindowManager

/** Blocks the screen's touches while a request runs (and lets them through again). */
object WindowFlagManagerUtil {
    @JvmStatic
    fun setWindowFlagsNotTouchable(activity: Activity?) {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    @JvmStatic
    fun clearWindowFlagsNotTouchable(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
