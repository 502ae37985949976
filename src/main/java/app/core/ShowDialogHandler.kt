package app.core

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen

/** Shows a dialog the map asks for over the map screen. */
class ShowDialogHandler(private val screen: MapScreen, private val mode: Int) : Observer<DialogFragment> {
    override fun onChanged(value: DialogFragment) {
        value.show(screen.childFragmentManager, value.javaClass.simpleName)
    }
}
