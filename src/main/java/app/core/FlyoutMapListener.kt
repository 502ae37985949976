package app.core

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider
import java.lang.ref.WeakReference

/**
 * Keeps the map clear of the flyout: when the flyout changes, the map's bottom padding becomes the
 * flyout's height (0 when it is closed), so the map's center and its zoom targets stay visible; the map screen
 * hands the padding on to its content (MapScreen.applyPadding), whose buttons so stay above the flyout.
 */
class FlyoutMapListener(
    private val screen: ViewGroup,
    private val viewModel: MapViewModel,
    private val mapComponent: MapComponent,
) : Flyout.FlyoutListener {
    /** The provider the flyout showed when the map was last bound. */
    var currentProvider: WeakReference<FlyoutProvider?>? = null

    override fun onFlyoutChanged() {
        val flyout = screen.findViewById<Flyout>(R.id.view_map_flyout2) ?: return
        currentProvider = WeakReference(flyout.currentProvider())
        // the height the flyout has once laid out with its new content
        flyout.doOnLayout {
            val bottom = if (flyout.visibility == View.VISIBLE) flyout.height else 0
            val padding = viewModel.mapPadding.value ?: Rect()
            viewModel.mutableMapInsets.value = Rect(padding.left, padding.top, padding.right, bottom)
        }
    }
}
