package app.core

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/** The history gives locations their aliases, so the inputs' titles follow its changes. */
class LocationHistoryObserver(private val screen: ConnectionRequestScreen, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        screen.viewModel.refresh()
    }
}
