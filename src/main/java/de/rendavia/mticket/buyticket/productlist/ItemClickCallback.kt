package de.rendavia.mticket.buyticket.productlist

import de.rendavia.mticket.model.product.category_tree.TreeNode

/** Told which row of the product list (a category or a product) was clicked. */
interface ItemClickCallback {
    fun onClick(node: TreeNode)
}
