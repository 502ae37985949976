package app.core

import de.talnolor.tariff.filters.config.TariffFilter

/** Told when the user picks option number [selected] of a tariff filter. */
interface TariffFilterListener {
    fun onFilterSelected(filter: TariffFilter, selected: Int)
}
