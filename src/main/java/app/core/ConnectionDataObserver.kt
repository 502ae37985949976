package app.core

import android.util.Pair
import androidx.lifecycle.Observer
import de.talnolor.data.Connection

/**
 * Missing class, written from its callers: shows a changed connection in a screen, [action] saying
 * which (1: the [TariffInfoboxListFragment], its connection row and the connection's info boxes).
 */
class ConnectionDataObserver(private val target: Any, private val action: Int) : Observer<Pair<Connection?, RequestParams3?>> {
    override fun onChanged(value: Pair<Connection?, RequestParams3?>) {
        if (action != 1) return
        val fragment = target as TariffInfoboxListFragment
        val connection = value.first ?: return
        fragment.connectionView?.setConnection(value.second, connection)
        fragment.adapter?.setData(
            TariffBuilder.buildInfoBoxGroups(fragment.requireContext(), connection.tariff, connection),
            connection.tariff?.messages.orEmpty(),
        )
    }
}
