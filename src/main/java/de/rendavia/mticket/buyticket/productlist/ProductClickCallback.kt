package de.rendavia.mticket.buyticket.productlist

import de.rendavia.mticket.model.product.category_tree.ProductTreeNode

/** A product of the product list was tapped (ProductListRecyclerViewAdapter). */
fun interface ProductClickCallback {
    fun onProductClicked(productTreeNode: ProductTreeNode?)
}
