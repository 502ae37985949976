package de.talnolor.tariff.filters.config

/**
 * One tariff filter of the filter config: a [category] whose tariffs carry one of [options]
 * (e.g. category "zone", options "a" and "b"), shown as a list selection or a two-way switch.
 * A persistent filter keeps the last selection as its default.
 */
data class TariffFilter(
    val category: String = "",
    val options: List<String> = emptyList(),
    val appearance: Appearance = Appearance.SELECTION,
    val isPersistent: Boolean = false,
    val defaultOption: String? = null,
) {
    enum class Appearance { SELECTION, SWITCH }
}
