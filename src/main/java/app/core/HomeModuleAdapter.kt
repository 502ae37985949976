package app.core

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.home.view.HomeModuleActiveConnectionView
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.home.view.HomeModuleNearbyPoiView
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.home.view.HomeModuleRssView
import de.talnolor.home.view.PositioningListener
import de.talnolor.positioning.GeoPositioning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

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

    /** The last position found; module views made after it came get it too. */
    private var positioning: GeoPositioning? = null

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
        // the list holds the new views now: the modules showing fragments get the home screen's fragment manager, then
        // a position found before they were made
        if (fragment.view != null) {
            views.filterIsInstance<ChildFragmentModule>().forEach { it.attachFragmentManager(fragment.childFragmentManager, fragment.viewLifecycleOwner) }
            updatePositioning(positioning, PositioningListener.PositioningState.FOUND, true)
        }
    }

    /**
     * The view of a module type, set up as its view expects from its creator; types whose view is not in the
     * build (or, as the RSS tabs, only a base of one) get none.
     */
    fun createModuleView(module: HomeModuleItem): View? = when (module.identifier) {
        "map" -> HomeModuleMapView(activity)
        "plannedtrips" -> HomeModulePlannedConnectionsView(activity, navigation)
        "nearbydepartures" -> HomeModuleNearbyDeparturesView(activity).apply { departuresRequest = fragment }
        "activeconnection" -> HomeModuleActiveConnectionView(activity)
        "rss" -> HomeModuleRssView(activity).apply {
            channelId = rssChannelId(module.type)
            captionResId = R.string.haf_home_module_rss
            caption = activity.getString(captionResId)
            autoRefresh = true
            adapter.adapterListener = RssAdapterListener(this, navigation)
            awaitRssChannel(this, module.type)
        }
        "nearbypois" -> HomeModuleNearbyPoiView(activity).apply {
            this.activity = this@HomeModuleAdapter.activity
            navigationContext = navigation
            clickListener = LocationClickListener()
        }
        else -> null
    }

    /**
     * The news channel of an RSS module: rss the first of the stored channels (in their order), rss2 the second, ...;
     * none: "". The channel table is read off the main thread, which the database refuses.
     */
    private fun rssChannelId(type: Int): String = runBlocking(Dispatchers.IO) {
        RssFeedManager.getInstance().dao.getChannels().sortedBy { it.order }.getOrNull(type - HomeModuleType.RSS)?.id.orEmpty()
    }

    /**
     * Once the stored channels hold the module's channel (on the first launch the start's server info stores them after
     * the module is made), the module shows it and, while it has no items yet, reads the feeds.
     */
    private fun awaitRssChannel(view: HomeModuleRssView, type: Int) {
        val channels = RssFeedManager.getInstance().repository.channelsWithItems()
        channels.observe(fragment, object : Observer<List<ChannelWithItems>> {
            override fun onChanged(value: List<ChannelWithItems>) {
                val channel = value.sortedBy { it.channel.order }.getOrNull(type - HomeModuleType.RSS) ?: return
                if (view.ownerRef == null) return
                channels.removeObserver(this)
                if (channel.channel.id != view.channelId) {
                    view.channelId = channel.channel.id
                    view.subscribeToChannel()
                }
                if (channel.items.isEmpty()) view.refreshNow()
            }
        })
    }

    /**
     * The home screen rests ([suspended]) or shows: the modules rest or resume, stop or start their searches, and
     * the active connection is loaded again.
     */
    fun setSuspended(suspended: Boolean) {
        // the modules resume once they are bound to the home screen's view
        if (!suspended && fragment.view == null) return
        for (view in views) {
            if (view is ActivatableModule) view.onSuspendChanged(suspended)
            if (view is HomeModuleRefreshListener) {
                if (suspended) view.cancelRequest()
                view.setAutoRefreshEnabled(suspended)
            }
            if (view is HomeModuleLoader && !suspended) view.loadConnection()
        }
    }

    fun updatePositioning(positioning: GeoPositioning?, state: PositioningListener.PositioningState, forced: Boolean) {
        if (positioning == null) return
        this.positioning = positioning
        for (view in views) {
            if (view is PositioningListener) {
                view.onPositionChanged(positioning, state, forced)
            }
        }
    }
}
