/*
 * Answers a push router navigation request by navigating from the fragment's activity through the
 * fragment's own router.
 */
package app.core

class ActivityLauncherCallback(private val fragment: PushMessageListFragment) : PushRouter.Listener {
    override fun onNavigationRequested() {
        fragment.router.navigate(fragment.requireActivity(), FragmentNavigation.of(fragment))
    }
}
