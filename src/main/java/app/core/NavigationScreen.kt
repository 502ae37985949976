/*
 * Builder.show opens a NavigationMapScreen with arguments built from the "default" map
 * configuration and a navigation view-model scope, unless the main fragment already is one.
 */
package app.core

import android.os.Bundle
import de.talnolor.map.screen.MapScreen

/** Opens the live navigation's map screen (one at a time) on the default map configuration. */
object NavigationScreen {
    class Builder(private val flags: Int) {
        fun show(navigation: FragmentNavigation, detailsActionAsBack: Boolean) {
            if (navigation.getMainFragment() is NavigationMapScreen) return
            val args: Bundle = MapScreen.ScreenArguments.buildArgsWithDefaults("default")
            // Bit 1 of flags hides the start/stop button: flags 3 gives true, flags 2 gives false.
            args.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", flags and 1 != 0)
            args.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", detailsActionAsBack)
            args.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
            navigation.showScreen(NavigationMapScreen().apply { arguments = args }, 7)
        }
    }
}
