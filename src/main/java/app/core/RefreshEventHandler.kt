package app.core

import androidx.lifecycle.Observer

/**
 * Answers a refresh event of the overview's view model (the search switched to its alternate
 * mode) by refreshing the overview once the current frame is done.
 */
class RefreshEventHandler(private val fragment: ConnectionOverviewFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.view?.post(BackgroundTask(fragment, 1))
    }
}
