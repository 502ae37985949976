package app.core

import android.content.Context
import de.talnolor.data.Connection
import de.talnolor.utils.AppUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live navigation of one connection (the base of [SectionNavigationManager]): the connection and the
 * request it was found with, the listeners told of its events and progress, and the flags of the background
 * load that saves the connection ([DispatchRunnable2] type 2).
 */
abstract class ConnectionRequestState(
    @JvmField val context: Context,
    @JvmField var connection: Connection?,
    @JvmField var requestParams: RequestParams3?,
) {
    /** Called on the UI thread once the background load is done, unless it was cancelled. */
    fun interface Listener {
        fun onLoaded()
    }

    @JvmField
    val listeners: MutableList<NavigationEventListener> = CopyOnWriteArrayList()

    /** Set while sections are followed ([startPeriodicUpdates]). */
    @JvmField
    var navigationActive = false

    @JvmField
    var navigationStopped = false

    @JvmField
    var loading = false

    /** False while a load runs; true once it is done. */
    @JvmField
    var completed = false

    @JvmField
    var loadCallback: Listener? = null

    /** The stop reached in the current section. */
    @JvmField
    var currentStopIndex = 0

    abstract fun isSectionToday(): Boolean

    abstract fun startPeriodicUpdates(): Boolean

    abstract fun stopNavigation()

    abstract fun setConnection(connection: Connection, requestParams: RequestParams3?)

    fun addListener(listener: NavigationEventListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: NavigationEventListener) {
        listeners.remove(listener)
    }

    /** Tells every listener of [event]. */
    fun onStatusChanged(event: NavigationEvent) {
        for (listener in listeners) {
            listener.onNavigationEvent(event)
        }
    }

    /** Posts the progress (section and stop) to every listener on the UI thread. */
    fun notifyStopChanged() {
        for (listener in listeners) {
            AppUtils.runOnUiThread(SizeChangeRunnable(this, listener))
        }
    }

    /** A new section starts at its first stop. */
    fun prepareSection() {
        currentStopIndex = 0
        notifyStopChanged()
    }

    /** Forgets the progress made on the connection before. */
    fun resetConnectionState() {
        currentStopIndex = 0
        navigationStopped = false
    }

    /** The load is done with the loaded connection: the progress on the one before is dropped. */
    fun clearRequest() {
        resetConnectionState()
    }

    /**
     * Starts the navigation of the loaded connection (listeners hear [NavigationEvent.NAVIGATION_STARTED]);
     * while it runs, its progress is sent again.
     */
    fun refresh() {
        if (connection == null) {
            return
        }
        if (navigationActive) {
            notifyStopChanged()
        } else if (startPeriodicUpdates()) {
            onStatusChanged(NavigationEvent.NAVIGATION_STARTED)
        }
    }

    /** Stops following the connection; with [notify] the listeners hear [NavigationEvent.NAVIGATION_STOPPED]. */
    fun stopNavigation(notify: Boolean) {
        stopNavigation()
        navigationActive = false
        if (notify) {
            onStatusChanged(NavigationEvent.NAVIGATION_STOPPED)
        }
    }
}
