/*
 * Routes a click to one action chosen by the kind code, casting the target to the type that kind
 * expects.
 */
package app.core

import android.view.View
import de.rendavia.mticket.buyticket.productlist.ProductListFragment
import de.talnolor.data.Location
import de.talnolor.tracking.Webbug
import de.talnolor.ui.planner.screen.ViaEditScreen

class ClickDispatcher6(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ProductListFragment.onVoucherButtonClicked(target as ProductListFragment, view)
            // A null callback makes this click do nothing.
            1 -> (target as TakeMeThereController).callback?.onTakeMeThere()
            2 -> (target as PopupHolder).handler.dismiss()
            else -> {
                val screen = target as ViaEditScreen
                ViaEditScreen.Companion.VIA_INDEX_BASE
                screen.viewModel.apply {
                    // Fills the first empty via slot with a new Location and posts the changed
                    // params; at least one slot must be null, since indexOfFirst returns -1
                    // otherwise.
                    mutableRequestParams.value?.also { requestParams ->
                        requestParams.viaLocations[requestParams.viaLocations.indexOfFirst { it == null }] =
                            Location()
                        postRequestParams(requestParams)
                    }
                    // The event is tracked even when no request params are set, because it sits
                    // outside the also block.
                    Webbug.trackEvent("via-add-via-pressed")
                }
            }
        }
    }
}
