/*
 * Reacts to LiveData changes, branching on type. Type 0 ignores the value and expands the map
 * screen's flyout panel. Any other type takes the value as a Journey, rebuilds three section
 * adapters from cached entries, and updates and refreshes the section's views.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.Journey
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.flyout.Flyout
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.ui.view.JourneyDirectionView

class ScreenObserver(val target: ScreenFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val mapScreen = target as MapScreen
                val flyout: Flyout? = mapScreen.flyout
                if (flyout != null) {
                    // While pendingState is set, the panel is not driven directly; EXPANDED is
                    // stored as the pending state instead. With no flyout, nothing happens.
                    if (flyout.pendingState == null) {
                        flyout.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                    } else {
                        flyout.pendingState = Flyout.State.EXPANDED
                    }
                }
            }

            else -> {
                val section = target as RefreshOwner
                // A null or non-Journey value fails this cast.
                section.journey = t as Journey
                val cache = CacheManager.getInstance(section.requireContext())
                // Each adapter reads its own cache entry with the same layout style. All three are
                // assigned before updateViews, and headerInfoAdapter must exist before it is
                // handed to directionView.
                section.headerAdapter = ConnectionSectionAdapter(section.requireContext(), cache.getEntry("JourneyDetailsHeader"), section.layoutStyle)
                section.footerAdapter = ConnectionSectionAdapter(section.requireContext(), cache.getEntry("JourneyDetailsFooter"), section.layoutStyle)
                section.headerInfoAdapter = ConnectionSectionAdapter(section.requireContext(), cache.getEntry("JourneyDetailsHeaderInfo"), section.layoutStyle)
                section.updateViews()
                val directionView: JourneyDirectionView? = section.directionView
                if (directionView != null) {
                    directionView.setMessageAdapter(section.headerInfoAdapter)
                }
                // This runs even when there is no direction view.
                section.refreshViews()
            }
        }
    }
}
