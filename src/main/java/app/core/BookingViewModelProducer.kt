package app.core

import androidx.lifecycle.ViewModelStore
import de.talnolor.app.dataflow.scopedViewModelStore

// Scopes the view model store to the screen tag and the booking entitlement
class BookingViewModelProducer(
    private val fragment: BookingNavigationFragment,
    private val owner: TicketOverviewFragment,
) : () -> ViewModelStore {
    /**
     * A different entitlement id on the same screen tag gives a separate store, and so its own
     * view model.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().scopedViewModelStore(
            fragment,
            owner.screenTag.value + owner.navigationViewModel.mainDto.get<String>("BookingNavigationViewModel.entitlementId"),
        )
    }
}
