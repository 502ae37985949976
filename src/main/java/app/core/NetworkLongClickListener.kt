package app.core

import android.view.View

/** A long tap on a row reports the plan bound to it at that moment. */
class NetworkLongClickListener(
    private val holder: NetworkListAdapter.NetworkLineHolder,
    private val callback: NetworkListAdapter.NetworkSelectListener
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val network = holder.boundNetwork ?: return false
        callback.onNetworkSelected(network)
        return true
    }
}
