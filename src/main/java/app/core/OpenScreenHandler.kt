package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen

/** Opens a screen the map asks for (e.g. a location's details) on the current stack. */
class OpenScreenHandler(private val screen: MapScreen, private val mode: Int) : Observer<Fragment> {
    override fun onChanged(value: Fragment) {
        if (value is ScreenFragment) {
            FragmentNavigation.provideTalnolorViewNavigation(screen).showScreen(value, 7)
        }
    }
}
