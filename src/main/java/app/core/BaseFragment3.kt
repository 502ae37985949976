package app.core

import android.view.View
import android.widget.TextView

/**
 * A screen that gives its menu state through [createEmptyState] and hears permission results
 * through [onPermissionsStateChanged].
 */
open class BaseFragment3 : ScreenFragment() {

    open fun createEmptyState(): ActionMenuState? = null

    override fun getMenuState(): ActionMenuState? = createEmptyState()

    open fun onPermissionsStateChanged(permissions: Map<String, Boolean>) {}

    /** Puts the focus on the first empty text input in [view]; with [keepFocus], not if an input already has it. */
    fun focusFirstEmptyInput(view: View, keepFocus: Boolean) {
        if (keepFocus && view.findFocus() is TextView) return
        view.getFocusables(View.FOCUS_FORWARD).firstOrNull { it is TextView && it.text.isNullOrEmpty() }?.requestFocus()
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        onPermissionsStateChanged(result)
    }
}
