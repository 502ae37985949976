package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import de.talnolor.android.R
import de.talnolor.data.maps.NetworkMap
import de.talnolor.maps.NetworkMapWorker
import de.talnolor.utils.putJsonXParcelable
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The network maps (line and tariff plans): those whose group starts with the screen's group
 * prefix (EXTRA_GROUP_PREFIX), under a header per group when EXTRA_SHOW_GROUPKEY is set. A tap
 * opens a plan that is online or on the device, and downloads any other; a long tap offers to
 * delete a plan from the device. Pulling the list down loads the plans again.
 */
class LineNetworkOverviewScreen : MenuActionFragment() {
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: NetworkListAdapter? = null

    init {
        setTitle(R.string.haf_nav_title_network_map)
        hasDefaultActions = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_network_overview, container, false)
        val listAdapter = NetworkListAdapter(requireContext(), null, requireArguments().getBoolean("EXTRA_SHOW_GROUPKEY"))
        listAdapter.clickListener = NetworkListAdapter.NetworkSelectListener { openOrDownload(it) }
        listAdapter.longClickListener = NetworkListAdapter.NetworkSelectListener { askDelete(it) }
        adapter = listAdapter
        view.findViewById<RecyclerView>(R.id.list_network_maps).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_network_maps).apply {
            setOnRefreshListener { refresh() }
        }
        // The list follows the loaded plans (start-up's load, a refresh's post).
        NavigationHelper.data.observe(viewLifecycleOwner) { showMaps() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The first visit loads the plans.
        if (adapter?.itemCount == 0) refresh()
    }

    /** Loads the plans again, with the spinner showing meanwhile. */
    private fun refresh() {
        swipeRefreshLayout?.isRefreshing = true
        lifecycleScope.launch(block = LineNetworkRefreshCoroutine(this, null))
    }

    /** The plans are loaded again: the list shows them and the spinner stops. */
    fun onRefreshed() {
        swipeRefreshLayout?.isRefreshing = false
        showMaps()
    }

    private fun showMaps() {
        val listAdapter = adapter ?: return
        val prefix = requireArguments().getString("EXTRA_GROUP_PREFIX")
        val maps = NavigationHelper.filterNetworkMaps(requireContext(), null, null)
            .filter { prefix == null || it.group.orEmpty().startsWith(prefix) }
        listAdapter.items.clear()
        listAdapter.groupPositions.clear()
        maps.groupBy { it.group.orEmpty() }.forEach { (group, groupMaps) ->
            if (listAdapter.showGroups) {
                listAdapter.groupPositions.add(listAdapter.items.size)
                // the group's description from the server, else its name
                listAdapter.items.add(NetworkGroup(NavigationHelper.groups.value?.get(group)?.description ?: group))
            }
            listAdapter.items.addAll(groupMaps)
        }
        listAdapter.notifyDataSetChanged()
    }

    private fun openOrDownload(network: NetworkMap) {
        if (network.isAvailable) {
            val screen = NetworkMapFragment()
            screen.arguments = Bundle().putJsonXParcelable("EXTRA_NETWORK_MAP", network, NetworkMap.serializer())
            FragmentNavigation.of(this).showFragment(screen, 7)
        } else {
            download(network)
        }
    }

    /** Downloads the plan with the network map worker, one download per plan; the row shows its progress. */
    private fun download(network: NetworkMap) {
        val request = OneTimeWorkRequestBuilder<NetworkMapWorker>()
            .setInputData(workDataOf("de.talnolor.maps.NetworkMapJobService.MAP" to Json.encodeToString(NetworkMap.serializer(), network)))
            .build()
        val workManager = WorkManager.getInstance(requireContext())
        workManager.enqueueUniqueWork(network.id, ExistingWorkPolicy.KEEP, request)
        workManager.getWorkInfoByIdLiveData(request.id).observe(viewLifecycleOwner) { info ->
            val listAdapter = adapter ?: return@observe
            if (info == null || info.state.isFinished) {
                listAdapter.downloadProgress.remove(network.id)
            } else {
                listAdapter.downloadProgress[network.id] = info.progress.getInt("de.talnolor.maps.NetworkMapJobService.PROGRESS", 0)
            }
            listAdapter.refreshNetwork(network.id)
        }
    }

    private fun askDelete(network: NetworkMap) {
        if (!network.isOffline || !network.isAvailable) return
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.haf_network_delete_question, network.description.orEmpty()))
            .setPositiveButton(R.string.haf_network_delete) { _, _ ->
                network.deleteFile()
                adapter?.refreshNetwork(network.id)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
