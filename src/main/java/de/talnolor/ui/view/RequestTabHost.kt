package de.talnolor.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.core.LocationCallback3
import app.core.TabItem
import de.talnolor.android.R
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The tabs under a request form: history lists, the stations nearby and a map of the map configuration
 * [getPickerKey], whose picks go to [locationProxy].
 */
abstract class RequestTabHost(owner: Fragment) : HistoryTabbedViewPagerHelper(owner) {

    var locationProxy: LocationCallback3? = null
    var lifecycleOwner: LifecycleOwner? = null

    /** Sets up the views the subclass adds to the tab host [view]. */
    open fun initView(view: View) {}

    /** The map configuration of the map tab. */
    abstract fun getPickerKey(): String

    /** The buttons the map tab shows (a mask). */
    open val overviewButtonsMask: Int get() = 0

    open fun setMapViewModel(mapViewModel: MapViewModel) {}

    fun addMapTab(tabs: MutableList<TabItem>, activity: FragmentActivity) {
        val screen = MapScreen()
        screen.arguments = MapScreen.ScreenArguments.buildArgs(overviewButtonsMask, getPickerKey(), null, true, true)
        setMapViewModel(MapViewModel.forScreen(activity, screen))
        tabs.add(TabItem("map", R.string.haf_title_stationlist_map, R.drawable.haf_ic_map, screen))
    }

    /** The key of the selected tab. */
    fun currentTabKey(): String? = selectedTabTag

    fun setupTabViews(tabs: List<TabItem>, parent: ViewGroup, @IdRes tabHostId: Int) {
        setupTabs(tabs, parent, tabHostId)
        initView(parent)
    }
}
