package app.core

import androidx.lifecycle.Observer
import de.talnolor.maps.view.DefaultMapContent

/** The map mode button shows while the configuration has more than one map mode to switch to. */
class ModeStateObserver(private val content: DefaultMapContent, private val mode: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        content.showModeButton = value
        content.setHasLiveMapButtons(content.liveMapButtons)
    }
}
