package app.core

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.maps.view.DefaultMapContent

/** The live map button shows while the mobility map's toolbox has its toggle. */
class ToolboxToggleObserver(private val content: DefaultMapContent, private val mode: Int) : Observer<LiveMapState?> {
    override fun onChanged(value: LiveMapState?) {
        val toolbox = value?.toolbox ?: return
        content.liveMapButton?.visibility = if (toolbox.toolboxToggle) View.VISIBLE else View.GONE
    }
}
