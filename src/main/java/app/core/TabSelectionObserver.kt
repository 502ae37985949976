package app.core

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/** Tracks which history tab the user looks at. */
class TabSelectionObserver(private val screen: ConnectionRequestScreen, private val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) screen.trackTab(value)
    }
}
