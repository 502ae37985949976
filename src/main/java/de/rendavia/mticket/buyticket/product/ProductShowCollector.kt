/*
 * Renders each product on the fragment after asking the host activity, if one is attached, to
 * rebuild its options menu.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseProduct
import kotlinx.coroutines.flow.FlowCollector

internal class ProductShowCollector(private val fragment: ProductFragment): FlowCollector<BaseProduct> {
    override suspend fun emit(product: BaseProduct) {
        fragment.activity?.invalidateOptionsMenu()
        fragment.showProduct(product)
    }
}
