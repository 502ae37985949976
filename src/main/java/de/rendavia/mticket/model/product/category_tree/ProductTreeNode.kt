package de.rendavia.mticket.model.product.category_tree

import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier

/**
 * A product of the product tree. The tree names it by identifier; the product itself is filled in
 * from the product table (a node without one stays unfilled).
 */
class ProductTreeNode(val productIdentifier: ProductIdentifier?) : TreeNode() {
    lateinit var baseProduct: BaseProduct

    fun hasBaseProduct(): Boolean = this::baseProduct.isInitialized
}
