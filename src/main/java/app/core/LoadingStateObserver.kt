package app.core

import androidx.lifecycle.Observer

/** Disables the refresh action of the push centre [fragment] while it loads; [kind] is the observer's slot in the screen. */
class LoadingStateObserver(val fragment: PushCenterMainFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.refreshAction?.isEnabled = !value
    }
}
