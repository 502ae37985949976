/*
 * Collects the view model's error flow, routing each value to ProductErrorCollector.
 */
package de.rendavia.mticket.buyticket.product

internal suspend fun ProductFragment.observeErrors(): Unit = viewModel.error.collect(ProductErrorCollector(this))
