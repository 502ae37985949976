package app.core

import de.talnolor.data.maps.NetworkMap

/** A tap on a plan of the list goes to the adapter's click listener. */
class NetworkClickCallback(private val adapter: NetworkListAdapter) : NetworkListAdapter.NetworkSelectListener {
    override fun onNetworkSelected(network: NetworkMap) {
        adapter.clickListener?.onNetworkSelected(network)
    }
}
