package app.core

import de.talnolor.data.history.SmartLocationCandidate

/** Opens the address editor of the my-addresses screen for a clicked address. */
class AddressClickCallback(private val fragment: MyAddressesFragment) : MyAddressesFragment.AddressListAdapter.AddressClickListener {
    fun onAddressClick(candidate: SmartLocationCandidate) {
        FavoriteLocationDialog.Factory.newInstance(candidate, true)
            .show(fragment.parentFragmentManager, "FavoriteLocationDialog")
    }
}
