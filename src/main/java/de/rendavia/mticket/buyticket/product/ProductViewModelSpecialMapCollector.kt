/*
 * Flow collector that maps each value to whether it is an anonymous product.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseProduct
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the collected product is anonymous.
 */
internal class ProductViewModelSpecialMapCollector<T>(
        private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast expects BaseProduct or null, and other types throw ClassCastException; null
        // maps to false.
        collector.emit((value as BaseProduct?)?.isAnonymous() ?: false)
    }
}
