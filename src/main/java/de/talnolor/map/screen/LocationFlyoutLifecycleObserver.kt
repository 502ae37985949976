package de.talnolor.map.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.maps.flyout.FlyoutContentProvider

/** Calls [onShown] once, when the flyout's provider is resumed (shown in the flyout). */
class LocationFlyoutLifecycleObserver(private val onShown: () -> Unit, private val provider: FlyoutContentProvider) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        provider.providerLifecycle().removeObserver(this)
        onShown()
    }
}
