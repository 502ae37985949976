package app.core

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Moves between the screens of a fragment's stack. */
object NavHelper {
    /** Shows [screen] with [arguments] over the fragment's screen, which stays to come back to. */
    fun navigateToDialog(fragment: Fragment, screen: ScreenFragment, arguments: Bundle?, keepCurrent: Boolean) {
        screen.arguments = arguments
        FragmentNavigation.of(fragment).showFragment(screen, if (keepCurrent) 7 else 12)
    }

    /** Goes back one screen, as the back key does. */
    fun navigateBack(fragment: Fragment) {
        FragmentNavigation.of(fragment).goBack()
    }
}
