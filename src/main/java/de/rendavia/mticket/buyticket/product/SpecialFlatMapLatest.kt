package de.rendavia.mticket.buyticket.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Emits null for anonymous products, otherwise the validity hint depending on the origin.
 */
internal fun ProductViewModel.specialFlatMapLatest(isSpecial: Boolean): Flow<String?> =
        when {
            // Anonymous products never get a hint; otherwise each new origin replaces the previous
            // hint flow.
            isSpecial -> flowOf(null)
            else -> _origin.flatMapLatest { validityHintFlatMapLatest(it) }
        }
