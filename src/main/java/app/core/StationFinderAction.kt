package app.core

import androidx.fragment.app.FragmentActivity

/**
 * The stack of a stop request from another app (ACTION_GET_STOP): it has no screen of its own;
 * the location search is put on it.
 */
open class StationFinderAction : ActiveFragment {
    override val tag: String
        get() = "stationfinder"

    override fun populate(activity: FragmentActivity, screenNavigation: StackNavigator) {
        // nothing: StationFinderLocationTask shows the location search on this stack
    }
}
