/*
 * Reacts to a changed value according to kind: kind 0 opens an expanded location list flyout on a
 * MapScreen and ignores the value, while any other kind shows the value as an
 * OptionDescriptionView's description.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.flyout.LocationListFlyoutProvider
import de.talnolor.ui.view.OptionDescriptionView

class ChangeObserver2(val target: Any, val kind: Int) : Observer<Any?>
{
    override fun onChanged(o: Any?) {
        when (kind)
        {
            // The casts fail at runtime if target does not match kind.
            0 -> {
                val t = target as MapScreen
                t.mapViewModel.showFlyout(  LocationListFlyoutProvider (
                        t.requireActivity(), t.mapViewModel, t.mapOverlayController.value, t.favoriteLocationsProvider),
                    expanded = true)
            }
            else -> (target as OptionDescriptionView).setDescriptionText(o as CharSequence)
        }
    }
}
