/*
 * Collects quick checkout button states and passes each one to QuickButtonStateCollector.
 */
package de.rendavia.mticket.buyticket.product

internal suspend fun ProductFragment.observeQuickCheckoutButtonState(): Unit =
    viewModel.quickCheckoutButtonState.collect(QuickButtonStateCollector(this))
