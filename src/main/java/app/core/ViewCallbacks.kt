/*
 * Wraps a view with an optional callback and overridable attach, detach and tag hooks.
 */
package app.core

import android.view.View

open class ViewCallbacks(val view: View) {
    var callback: (() -> Unit)? = null

    open fun getTag(): String? = null

    open fun onAttached() {
    }

    open fun onDetached() {
    }
}
