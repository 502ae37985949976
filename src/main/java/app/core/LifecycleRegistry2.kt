package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Matches lifecycle owners against screens: an owner belongs to a screen when it is the screen, its view
 * lifecycle owner, or a fragment nested in it.
 */
object LifecycleRegistry2 {
    @JvmStatic
    fun matchesAny(owner: LifecycleOwner, screens: Collection<ScreenFragment>): Boolean = screens.any { screen ->
        var fragment: Fragment? = owner as? Fragment
        while (fragment != null && fragment !== screen) {
            fragment = fragment.parentFragment
        }
        fragment === screen || screen.viewLifecycleOwnerLiveData.value === owner
    }
}

/** True when this owner belongs to one of [screens] (see [LifecycleRegistry2.matchesAny]). */
fun LifecycleOwner.containsOwner(screens: Collection<ScreenFragment>): Boolean = LifecycleRegistry2.matchesAny(this, screens)
