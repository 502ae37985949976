package app.core

import android.view.View
import de.talnolor.data.history.SmartLocationCandidate

/** Kind 1: the add button of the my-addresses screen opens the address editor for a new address. */
class AddButtonClickListener(private val fragment: MyAddressesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            FavoriteLocationDialog.Factory.newInstance(SmartLocationCandidate.empty, true)
                .show(fragment.parentFragmentManager, "FavoriteLocationDialog")
        }
    }
}
