package app.core

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import de.talnolor.utils.livedata.BindingUtils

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

    /** Set by a screen that answers the back press itself (an OnBackPressedCallback of its own). */
    var handlesBackPress = false

    /** Whether the screen shows its title in the app bar. */
    var showTitle = false

    /** Shows [view] while [data] is true (else gone), for the lifetime of the screen's view. */
    fun bindVisibility(view: View?, data: LiveData<Boolean>) {
        if (view != null) BindingUtils.bindVisibleOrGone(view, viewLifecycleOwner, data)
    }

    /** Enables [view] while [data] is true, for the lifetime of the screen's view. */
    fun bindEnabled(view: View?, data: LiveData<Boolean>) {
        if (view != null) BindingUtils.bindEnabled(view, viewLifecycleOwner, data)
    }

    /** Shows [progressBar] while [loading] is true. */
    fun bindProgressBar(progressBar: View?, loading: LiveData<Boolean>) = bindVisibility(progressBar, loading)

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        onPermissionsStateChanged(result)
    }
}
