/*
 * Deferred call that starts the view model's connection search with the request parameters given
 * at construction.
 */
package app.core

import de.talnolor.tariff.xbook.ui.ExternalLinkTaxiBookingViewModel

class TaxiSearchRunnable(val viewModel: ExternalLinkTaxiBookingViewModel, val requestParams: RequestParams3) : Runnable {
    override fun run() {
        viewModel.startConnectionSearch(requestParams)
    }
}
