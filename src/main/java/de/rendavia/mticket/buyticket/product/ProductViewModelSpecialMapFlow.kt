package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each product of the upstream flow to whether it is anonymous.
 */
internal class ProductViewModelSpecialMapFlow(
        private val upstream: Flow<BaseProduct?>
) : Flow<Boolean> {

    /**
     * Every collector triggers a separate upstream collection; no values are shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ProductViewModelSpecialMapCollector(collector))
    }
}
