package app.core

import de.talnolor.ui.view.OnlineOfflineSearchButton

/**
 * The [OnlineSearchToggleListener] handles the offline search state of a connection request.
 */
class OnlineSearchToggleListener(private val actions: RequestActions) : OnlineOfflineSearchButton.OnSearchModeChangedListener {

    /**
     * The button's new mode is passed on unchanged; true means online search.
     */
    override fun onSearchModeChanged(isOnlineSearchEnabled: Boolean) {
        actions.setOnlineSearch(isOnlineSearchEnabled)
    }
}
