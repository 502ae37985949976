/*
 * Extension helpers that speak a message through the system accessibility service or report
 * whether a screen reader is active, plus an object that exposes them as static methods for Java
 * callers.
 */
package de.talnolor.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.content.getSystemService

fun Context.announceForAccessibility(message: CharSequence) {
    getSystemService<AccessibilityManager>()?.let { service ->
        if (service.isEnabled && service.isTouchExplorationEnabled) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(message)
            service.sendAccessibilityEvent(event)
        }
    }
}

fun Context.announceForAccessibility(@StringRes stringRes: Int) {
    announceForAccessibility(getText(stringRes))
}

fun Context?.isScreenReaderEnabled(): Boolean {
    // A null context, or one that yields no AccessibilityManager, counts as no screen reader.
    this ?: return false

    return getSystemService<AccessibilityManager>()?.run {
        isEnabled && isTouchExplorationEnabled
    } ?: false
}

/** The functions above as members of AccessibilityUtils, the name the Java and Kotlin callers use. */
object AccessibilityUtils {
    @JvmStatic
    fun announceForAccessibility(self: Context, message: CharSequence) = self.announceForAccessibility(message)

    @JvmStatic
    fun announceForAccessibility(self: Context, stringRes: Int) = self.announceForAccessibility(stringRes)

    @JvmStatic
    fun isScreenReaderEnabled(self: Context?): Boolean = self.isScreenReaderEnabled()
}
