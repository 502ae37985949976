/*
 * Reacts to LiveData changes for one of two fragments, chosen by kind. Kind 0 passes a product
 * count to a station table's filter listener and input controller. Any other kind starts a
 * subscription load in the fragment's view model. The target must be a StationTableConfig when
 * kind is 0 and a SubscriptionsFragment otherwise, or the cast throws.
 */
package app.core

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChangeObserver3(val target: BaseFragment3, val kind: Int) : Observer<Any?>
{
    override fun onChanged(value: Any?)
    {
        // kind 0 handles the available product count of a station table, any other kind reloads subscriptions
        when (kind)
        {
            0 -> {
                val self = target as StationTableConfig
                val count = value as Int?
                val count2 = count ?: 0
                val listener = self.filterListener
                listener.setAvailableProducts(count2, ProductFilterRequest.StationTableTypeValue.STB_RESULT)

                val inputController = self.inputController
                inputController.setProductFilterVisibilty(self.showProductFilter && count2 > 0)

                inputController.setAvailableProducts(count2)
            }
            else -> {
                val self = target as SubscriptionsFragment
                val callback = self.SubscriptionLoadingCallbacks()
                self.viewModel.run {
                    // The launched job is stored in pendingRequest, which replaces any job stored
                    // there before.
                    pendingRequest = viewModelScope.launch { loadSubscriptions(callback) }
                }
            }
        }
    }
}
