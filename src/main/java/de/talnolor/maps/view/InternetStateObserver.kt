/*
 * Registers the hint container's onConnectionStateChange with InternetStateMonitor on resume and
 * removes it on pause, so connection changes reach the container only while the owner is resumed.
 */
package de.talnolor.maps.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.utils.InternetStateMonitor

class InternetStateObserver(private val hintContainer: MapHintContainerView) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        InternetStateMonitor.removeListener(hintContainer::onConnectionStateChange)
    }

    override fun onResume(owner: LifecycleOwner) {
        InternetStateMonitor.addListener(hintContainer.context, hintContainer::onConnectionStateChange)
    }
}
