/*
 * Collects validity hint messages; ValidityHintCollector shows or dismisses the matching dialog.
 */
package de.rendavia.mticket.buyticket.product

internal suspend fun ProductFragment.observeValidityHint(): Unit =
    viewModel.currentValidityHintMessage.collect(ValidityHintCollector(this))
