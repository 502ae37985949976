package app.core

import de.talnolor.tariff.filters.config.TariffFilterConfig

/**
 * What a tariff loader found: the filter config, the selected option of each filter, and whether
 * the loaded tariffs can be filtered at all ([active]).
 */
class TariffState(val filterConfig: TariffFilterConfig, val filterState: TariffFilterState, val active: Boolean)
