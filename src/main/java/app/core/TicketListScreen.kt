package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.ticketing.EntitlementRepository
import kotlinx.coroutines.launch

/**
 * Missing class, written from its caller (the web shop's "my tickets"): the entitlements kept on
 * the device (bought web tickets, synced platform bookings), each as name, info and price; a
 * chosen one is shown by its ticket fetcher.
 */
class TicketListScreen : MenuActionFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        EntitlementRepository.instance.dao.getAll().asLiveData().observe(viewLifecycleOwner) { entitlements ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                entitlements.map { listOfNotNull(it.name, it.info, it.price).joinToString(" · ") })
            list.setOnItemClickListener { _, _, position, _ ->
                lifecycleScope.launch { TicketFetcherFactory.show(requireActivity(), entitlements[position].id) }
            }
        }
        return list
    }
}
