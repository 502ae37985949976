package de.rendavia.mticket.buyticket.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Follows the validity hint of the current product for the "timetable" origin, otherwise emits null.
 */
internal fun ProductViewModel.validityHintFlatMapLatest(tabId: String?): Flow<String?> =
        when (tabId) {
            "timetable" -> ValidityHintMessageMapFlow(_currentProduct, this)
            else -> flowOf(null)
        }
