/*
 * Collects the current product, skipping nulls, and hands each to ProductShowCollector.
 */
package de.rendavia.mticket.buyticket.product

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ProductFragment.observeProduct(): Unit =
    viewModel.currentProduct.filterNotNull().collect(ProductShowCollector(this))
