package app.core

import androidx.lifecycle.lifecycleScope
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import kotlinx.coroutines.launch

/**
 * Loads tariffs for the given params in a coroutine on the fragment's lifecycle scope.
 */
class TariffLaunchLambda(private val fragment: TaxiBookingFragment) : (RequestParams3) -> Unit {
    override fun invoke(requestParams: RequestParams3) {
        fragment.lifecycleScope.launch {
            fragment.loadTariffs(requestParams)
        }

    }
}
