package app.core

import de.talnolor.data.maps.NetworkMap

/** A long tap on a plan of the list goes to the adapter's long-click listener. */
class NetworkLongClickCallback(private val adapter: NetworkListAdapter) : NetworkListAdapter.NetworkSelectListener {
    override fun onNetworkSelected(network: NetworkMap) {
        adapter.longClickListener?.onNetworkSelected(network)
    }
}
