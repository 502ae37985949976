package app.core

import de.talnolor.android.R
import de.talnolor.tariff.TariffGroup
import de.talnolor.tariff.filters.config.TariffFilter
import de.talnolor.tariff.filters.config.TariffFilterConfig

/**
 * Joins the filter views above a tariff list to the filter state: a selection made in a view is
 * handed to the [listener], which stores it and rebuilds the list.
 */
class TariffFilterBinder(
    val tariffGroups: List<TariffGroup>,
    val filterConfig: TariffFilterConfig,
    val filterState: TariffFilterState,
    val listener: TariffFilterListener,
) {
    /** Option number [selected] of [filter] was chosen. */
    fun select(filter: TariffFilter, selected: Int) {
        if (selected in filter.options.indices && selected != filterState.indexOfSelection(filter)) {
            listener.onFilterSelected(filter, selected)
        }
    }

    companion object {
        /** The two radio buttons of a switch filter (layout haf_tariff_filter_switch), for option 0 and 1. */
        @JvmField
        val RADIO_BUTTON_IDS = intArrayOf(R.id.radio_tariff_filter_option_first, R.id.radio_tariff_filter_option_second)
    }
}
