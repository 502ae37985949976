package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/**
 * Starts the navigation of [conn] from the fragment of [parent] once its activity is started.
 *
 * @param parent The callbacks whose fragment hosts the navigation.
 */
class StartNavigationCallback(val parent: SubscriptionsFragment.BaseSectionCallbacks, val conn: PushAboActions) : PushAboActions.AlertCallback {

    override fun onFinished() {
        val fragment: Fragment = parent.fragment
        with (fragment) {
            // Throws if the fragment is no longer attached when onFinished runs.
            val activity = requireActivity()
            val navigation = FragmentNavigation.getNavigation(fragment)
            // Bound to the activity's lifecycle, so navigation waits until the activity is
            // started.
            activity.lifecycleScope.launchWhenStarted {
                conn.startNavigation(activity, navigation)
            }
        }
    }
}
