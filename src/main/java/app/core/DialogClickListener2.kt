/*
 * Routes a dialog button click by type. Type 0 hands the click to the favorite list's delete
 * confirmation. Any other type removes a push subscription.
 */
package app.core

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment
import de.rendavia.mticket.model.product.BaseFavorite
import de.talnolor.utils.TrackingUtils

class DialogClickListener2(val fragment: Fragment, val data: Any?, val type: Int):
DialogInterface.OnClickListener  {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                FavoriteListFragment.onDeleteConfirmed(fragment as FavoriteListFragment, data as BaseFavorite?, dialog, which)
            }
            else -> {
                // Both casts require the fragment and data types that match type; any other
                // pairing throws.
                val host = fragment as SubscriptionsFragment
                val aboToRemove = data as PushAbo
                // The tracking event is recorded before the removal is requested.
                TrackingUtils.trackPushEvent(4, aboToRemove)
                val viewModel = host.viewModel
                val aboId = aboToRemove.id
                // The removal outcome is reported to a new RegionLoadingCallbacks, wrapped in the
                // view model's DelegatingListener.
                val regionLoadingCallbacks = host.RegionLoadingCallbacks()
                (viewModel.helper.value as PushSubscriptionHelper).removeRegion(
                    aboId,
                    viewModel.DelegatingListener(regionLoadingCallbacks)
                )

            }
        }
    }
}
