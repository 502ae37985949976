package app.core

/**
 * requireContext throws if the screen is not attached to a context.
 */
internal suspend fun refreshLineNetwork(screen: LineNetworkOverviewScreen) {
    LocationProvider.request(
        screen.requireContext(), LocationRequest2().apply {
            enabled = true
        }
    )
    NavigationHelper.updateState(screen.requireContext())
}
