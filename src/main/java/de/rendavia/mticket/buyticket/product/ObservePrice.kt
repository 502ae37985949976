/*
 * Collects the view model's price flow into ProductPriceCollector, which formats and displays it.
 */
package de.rendavia.mticket.buyticket.product

internal suspend fun ProductFragment.observePrice(): Unit = viewModel.price.collect(ProductPriceCollector(this))
