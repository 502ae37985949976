/*
 * Passes every quick checkout button type emitted by the view model straight to the fragment,
 * which updates the quick buy button.
 */
package de.rendavia.mticket.buyticket.product

import kotlinx.coroutines.flow.FlowCollector

internal class QuickButtonStateCollector(private val fragment: ProductFragment): FlowCollector<QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType> {
    override suspend fun emit(value: QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType) {
        fragment.updateQuickBuyButton(value)
    }
}
