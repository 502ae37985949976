package app.core

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.home.view.PositioningListener
import de.talnolor.positioning.GeoPositioning

/**
 * The home screen's list: one view for each visible module of the home view model, in its order,
 * rebuilt when that list changes.
 */
class HomeModuleAdapter(
    val activity: FragmentActivity,
    val navigation: FragmentNavigation,
    val fragment: HomeFragment
) : ModuleAdapter() {
    /** The modules the views stand for. */
    val modules = ArrayList<HomeModuleItem>()

    fun updateModules() {
        val visible = fragment.viewModel.visibleModules.value ?: return
        if (visible == modules) return
        modules.clear()
        modules.addAll(visible)
        views.clear()
        for (module in visible) {
            createModuleView(module)?.let { views.add(it) }
        }
        notifyDataSetChanged()
        // the list holds the new views now: the modules showing fragments get the home screen's fragment manager
        if (fragment.view != null) {
            views.filterIsInstance<ChildFragmentModule>().forEach { it.attachFragmentManager(fragment.childFragmentManager, fragment.viewLifecycleOwner) }
        }
    }

    /** The view of a module type; types whose view is not in the build get none. */
    fun createModuleView(module: HomeModuleItem): View? = when (module.identifier) {
        "map" -> HomeModuleMapView(activity)
        "plannedtrips" -> HomeModulePlannedConnectionsView(activity, navigation)
        else -> null
    }

    fun updatePositioning(positioning: GeoPositioning?, state: PositioningListener.PositioningState, forced: Boolean) {
        if (positioning == null) return
        for (view in views) {
            if (view is PositioningListener) {
                view.onPositionChanged(positioning, state, forced)
            }
        }
    }
}
