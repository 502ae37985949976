/*
 * Builds a two-tab history list under the request form. initialize finds the tab layout and list
 * under the given host, wires one adapter to both, and observes the location and
 * connection-request histories into cached lists. The selected tab's tag is kept in a
 * MutableLiveData. Each tab switch or history change calls Adapter.update, which swaps in the
 * cached list for the shown tab and redraws it. Location rows post an Event on the screen-scoped
 * view model; request rows hand a new request to ConnectionRequestStore. The tab accessors hold a
 * value only after initialize has run.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.Event

/**
 * The history tabs under the trip request form: the recently used and favorite locations
 * ("locations") and the recent requests ("connections"). A tap on an entry is reported through
 * the screen's HistoryViewModel2, which the form observes.
 */
class HistoryController(private val screen: ScreenFragment) {

    private val selectedTab = MutableLiveData<String>()
    private var locations: List<HistoryItem<SmartLocation>> = emptyList()
    private var requests: List<HistoryItem<RequestParams3>> = emptyList()
    private var adapter: Adapter? = null

    fun initialize(
        owner: LifecycleOwner,
        rootView: View,
        tabHostId: Int,
        activity: FragmentActivity,
        actions: RequestActions,
        selection: RequestActions.HistorySelection,
    ) {
        // If the host view is missing, nothing is wired and selectedTab stays unset, so
        // getActiveTab returns null.
        val tabHost = rootView.findViewById<ViewGroup>(tabHostId) ?: return
        val tabs = tabHost.findViewById<TabLayout>(R.id.history_tabs)
        val list = tabHost.findViewById<RecyclerView>(R.id.history_recycler_view)
        // Scoped to the screen fragment, so others asking the same provider with that fragment get
        // this instance and its events.
        val viewModel = ViewModelProvider(screen)[HistoryViewModel2::class.java]
        val adapter = Adapter(viewModel)
        this.adapter = adapter
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        tabs.addTab(tabs.newTab().setText(R.string.haf_history_tab_locations).apply { tag = TAB_LOCATIONS })
        tabs.addTab(tabs.newTab().setText(R.string.haf_history_tab_connections).apply { tag = TAB_CONNECTIONS })
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each tag was set to one of the two companion constants when the tab was made, so
                // the cast holds.
                selectedTab.value = tab.tag as String
                adapter.update()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener was registered only after the tabs were added, so the starting tab is set
        // here directly.
        selectedTab.value = TAB_LOCATIONS
        History.getLocationHistory().liveItems.observe(owner) {
            // A null emission becomes an empty list. Either history changing redraws whichever tab
            // is shown.
            locations = it.orEmpty()
            adapter.update()
        }
        History.getConnectionRequestHistory().liveItems.observe(owner) {
            requests = it.orEmpty()
            adapter.update()
        }
    }

    /**
     * Lets other parts follow tab switches. LiveData also delivers the current tag once the owner
     * is active.
     */
    fun observeSelectedTab(owner: LifecycleOwner, observer: Observer<String?>) {
        selectedTab.observe(owner, observer)
    }

    val selectedTabData: LiveData<String> get() = selectedTab

    fun getActiveTab(): String? = selectedTab.value

    /**
     * Inner, so it reads selectedTab and both cached lists directly instead of holding copies.
     */
    private inner class Adapter(private val viewModel: HistoryViewModel2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<HistoryItem<*>> = emptyList()

        fun update() {
            // Any value other than TAB_CONNECTIONS shows the locations, including null.
            items = if (selectedTab.value == TAB_CONNECTIONS) requests else locations
            // Redraws the whole list with no per-row diff; the scroll position is kept.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                android.view.LayoutInflater.from(parent.context).inflate(R.layout.haf_view_history_entry, parent, false)
            ) {}

        /**
         * The casts below are unchecked; they rest on the when branch having matched the data's
         * type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val text = holder.itemView.findViewById<TextView>(R.id.text_history_entry)
            when (val data = item.data) {
                is SmartLocation -> {
                    text.text = data.title
                    holder.itemView.setOnClickListener {
                        // Wrapped in an Event so an observer can handle each tap once.
                        viewModel.smartLocation.value = Event(item as HistoryItem<SmartLocation>)
                    }
                }
                is RequestParams3 -> {
                    // A missing start or target name becomes an empty string in the from-to text.
                    text.text = holder.itemView.context.getString(
                        R.string.haf_descr_from_to, data.startLocation?.name.orEmpty(), data.targetLocation?.name.orEmpty()
                    )
                    holder.itemView.setOnClickListener {
                        // Hands over a new RequestParams3 built from the row's params.
                        ConnectionRequestStore.setRequest(RequestParams3(data))
                    }
                }
            }
            // Set on every bind because row views are reused between favorites and other entries.
            holder.itemView.isActivated = item.isFavorite
        }
    }

    companion object {
        /**
         * These strings are the tab tags and the values selectedTab observers receive.
         */
        const val TAB_LOCATIONS = "locations"
        const val TAB_CONNECTIONS = "connections"
    }
}
