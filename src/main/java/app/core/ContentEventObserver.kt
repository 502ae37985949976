package app.core

import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.DefaultMapContent

/** Events for the map content itself: a reset clears its state, anything else updates it. */
class ContentEventObserver(private val content: DefaultMapContent, private val viewModel: MapViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) content.onReset() else content.onUpdate()
    }
}
