package de.rendavia.mticket.model.product.category_tree

import de.rendavia.mticket.model.product.category_tree.app_models.Category

/** A category of the product tree; its items are categories or products. */
class CategoryTreeNode(val category: Category) : TreeNode() {
    var items: List<TreeNode> = emptyList()
}
