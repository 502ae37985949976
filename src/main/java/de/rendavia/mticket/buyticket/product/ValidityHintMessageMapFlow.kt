package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each product of the upstream flow to its validity hint message.
 */
internal class ValidityHintMessageMapFlow(
        private val upstream: Flow<BaseProduct?>,
        private val _model: ProductViewModel
) : Flow<String?> {

    /**
     * Each collect call starts its own upstream collection with a fresh mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ValidityHintMessageMapCollector(collector, _model))
    }
}
