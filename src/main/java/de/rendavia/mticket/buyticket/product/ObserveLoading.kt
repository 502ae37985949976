/*
 * Collects the view model's loading value, letting ProductLoadingCollector update the screen.
 */
package de.rendavia.mticket.buyticket.product

internal suspend fun ProductFragment.observeLoading(): Unit =
    viewModel.loading.collect(ProductLoadingCollector(this))
