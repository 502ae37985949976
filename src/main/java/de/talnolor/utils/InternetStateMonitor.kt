/*
 * Fans out changes of the default network to registered listeners as online/offline booleans. The
 * first addListener call registers one shared network callback with the system
 * ConnectivityManager, and each new listener is told the current state right away. The callback
 * then forwards onAvailable as true and onLost as false to every listener. When removeListener
 * empties the list, the callback is unregistered, so the next addListener registers it again.
 */
package de.talnolor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps track of the internet connection state.
 */
object InternetStateMonitor {

    private var connectivityManager: ConnectivityManager? = null

    /**
     * Copy-on-write lets the callback iterate while listeners are added or removed on other
     * threads; duplicates are kept, and removal drops one occurrence, so the same lambda instance
     * must be passed to removeListener.
     */
    private val listeners = CopyOnWriteArrayList<(isOnline: Boolean) -> Unit>()

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                listeners.forEach { it.invoke(true) }
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                listeners.forEach {
                    it.invoke(false)
                }
            }
        }

    /**
     * Registers a new listener and, if monitoring is active, notifies it of the current state.
     *
     * @param [onConnectionStateChange] the corresponding action.
     */
    fun addListener(context: Context, onConnectionStateChange: (isOnline: Boolean) -> Unit) {
        listeners.add(onConnectionStateChange)

        // Registration happens only when the list goes from empty to one listener; if no
        // ConnectivityManager is available then, later listeners do not retry and get no initial
        // state.
        if (listeners.size == 1) {
            val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

            manager?.registerDefaultNetworkCallback(networkCallback)
            connectivityManager = manager
        }

        if (connectivityManager != null) {
            val isOnline = AppUtils.isDeviceOnline(context)
            onConnectionStateChange.invoke(isOnline)
        }
    }

    /**
     * Remove an [onConnectionStateChange] action from being called.
     */
    fun removeListener(onConnectionStateChange: (isOnline: Boolean) -> Unit) {
        listeners.remove(onConnectionStateChange)

        if (listeners.isEmpty()) {
            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } catch (e: Throwable) {
                // failures while unregistering are ignored
            }
        }
    }

}
