package app.core

import android.content.DialogInterface

/**
 * Shows the asked-for stack once the user agreed to leave the current screen.
 */
class ScreenNavigationListener(private val screenNavigation: ViewNavigationProvider, private val stack: ActiveFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        screenNavigation.setStack(stack, true)
    }
}
