package app.core

import de.talnolor.utils.TalnolorProductsUtils

/** The products chosen in the departures request screen's filter bar become the request's products. */
class ProductFilterListener(private val tabs: StationTableTabs) : TabSource {
    override fun setValue(value: Int) {
        DepartureRequestRepository.modify { setProductsField(TalnolorProductsUtils.getProductSetAsString(value)) }
    }
}
