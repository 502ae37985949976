package app.core

import android.view.View
import de.talnolor.data.history.SmartLocation

/** A click on a row of the my-addresses list edits its address. */
class AddressClickHandler(
    private val holder: MyAddressesFragment.AddressListAdapter.AddressViewHolder,
    private val location: SmartLocation,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = holder.bindingAdapter as? MyAddressesFragment.AddressListAdapter ?: return
        (adapter.clickListener as? AddressClickCallback)?.onAddressClick(location)
    }
}
