/*
 * Shows nearby entries and the connection request history in one list inside a sticky list flyout.
 * When the flyout is added, a MediatorLiveData is wired to the history LiveData. If the config
 * flag is on, it is also wired to nearbyList, and a last-location lookup is started. Each change
 * in a source rebuilds the combined list through combineLists, and an observer hands that list to
 * the adapter. Closing the flyout detaches both sources, and adding it again wires them anew.
 */
package app.core

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.livedata.observeEvent

/**
 * A sticky flyout provider showing the user's connection request history.
 *
 * If `MAP_PLANNER_SHOW_NEARBY_FAVORITES` is enabled, nearby entries are shown in a separate section above the history.
 *
 * @see createView
 */
@SuppressLint("InflateParams")
class HistoryFlyout(
        context: FragmentActivity,
        talnolorViewNavigation: ViewNavigationProvider,
        val onPickDestinationClicked: () -> Unit,
        val onTmtClick: (SmartLocationCandidate) -> Unit
) : FlyoutProvider(context) {

    var recyclerView: RecyclerView? = null

    /**
     * Read once when the flyout is constructed, so later config changes do not affect this
     * instance.
     */
    private val showNearbyFavorites = MainConfig.instance.getBoolean("MAP_PLANNER_SHOW_NEARBY_FAVORITES", false)

    val nearbyRange = 3000

    val historyLimit = 3

    /**
     * The empty-text resource is set on the builder before the view model is built from it.
     */
    private val historyData = HistoryListViewModel(
        HistoryListViewModel.Builder(History.getConnectionRequestHistory()).apply {
            emptyTextResId = R.string.haf_history_connections_hint
        }
    )

    /**
     * Nearby entries followed by the history entries, each with its header.
     */
    private val combinedList = MediatorLiveData<List<HistoryViewModel>>()

    /**
     * List of nearby connections. Only used if the setting is enabled
     */
    val nearbyList = MutableLiveData<List<HistoryViewModel>>()

    /**
     * The view returned by [createView].
     */
    private val nearbyView: View by lazy(ConnectionHistoryFlyoutFactory(context, this))

    /**
     * Item clicks go to the navigation provider, and the data observer receives this flyout.
     */
    val adapter = HistoryAdapter().apply {
        itemClickListener = ViewNavigationItemClickListener(talnolorViewNavigation)
        registerAdapterDataObserver(HistoryAdapterObserver(this@HistoryFlyout))
    }

    private val nearbyHeader = HeaderHistoryViewModel(R.string.haf_connection_nearby_flyout_title)
    private val historyHeader = HeaderHistoryViewModel(R.string.haf_connection_history_flyout_title)

    /**
     * The JvmName keeps this property's generated getter from clashing with the getContentView()
     * override below.
     */
    @get:JvmName("lazyContentView")
    private val contentView: View by lazy(TargetInputHeaderFactory(context, this))

    /**
     * Index 0 is treated as the nearby list and index 1 as the history list, so callers must pass
     * both. For example, nearby [] and history [a, b] gives [historyHeader, a, b]. A null or empty
     * list adds neither its header nor any items.
     */
    private fun combineLists(wc: HistoryFlyout, vararg listsToAdd: List<HistoryViewModel>?): ArrayList<HistoryViewModel> {
        val result = ArrayList<HistoryViewModel>()

        listsToAdd[0]?.let {
            if (it.isNotEmpty()) {
                result.add(wc.nearbyHeader)
                result.addAll(it)
            }
        }

        listsToAdd[1]?.let {
            if (it.isNotEmpty()) {
                result.add(wc.historyHeader)
                result.addAll(it)
            }
        }

        return result
    }

    /**
     * Returns the same lazily built view on every call.
     */
    override fun createView(container: ViewGroup): View {
        return nearbyView
    }

    override fun getFragment(): Fragment? = null

    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.LIST

    override fun getPeekView(): View? = null

    override fun getContentView(): View {
        return contentView
    }

    override fun isSticky(): Boolean {
        return true
    }

    override fun onAdded(owner: LifecycleOwner) {
        super.onAdded(owner)

        // Pass the combined list on to the adapter
        combinedList.observe(this, Observer {
            // The observer is tied to this flyout's own lifecycle, not to the owner passed in.
            adapter.updateItems(it)
        })

        // We need to add this as a source first. This is independent of whether or not the setting for nearby connections is enabled
        combinedList.removeSource(historyData.historyListLive)
        // Removing the source first lets this run again on a later add. MediatorLiveData rejects
        // re-adding a source with a different observer, and each call creates a new lambda. The
        // current nearbyList value is read at the moment history changes, and postValue delivers
        // the result later on the main thread.
        combinedList.addSource(historyData.historyListLive) { historyItems ->
            combinedList.postValue(
                    combineLists(this, nearbyList.value, historyItems)
            )
        }

        historyData.eventItemDeleted.observeEvent(owner) {
        }

        // With the flag off, nearbyList is never a source, so the nearby section appears only if
        // its value is set some other way.
        if (showNearbyFavorites) {
            // Look up nearby connections
            combinedList.removeSource(nearbyList)
            combinedList.addSource(nearbyList) { nearbyItems ->
                combinedList.postValue(
                        combineLists(this, nearbyItems, historyData.historyListLive.value)
                )
            }

            val userLocationService = LocationServiceFactory.getLocationService(context)
            // The callback receives this flyout and is invoked with the last known location.
            userLocationService.getLastLocation(NearbyLocationCallback(this))
        }
    }

    override fun onClosed(animated: Boolean, immediate: Boolean) {
        super.onClosed(animated, immediate)

        // Clean up the mediator live data
        combinedList.apply {
            // After close, neither source updates the list until onAdded registers them again.
            removeSource(historyData.historyListLive)
            removeSource(nearbyList)
        }
    }
}
