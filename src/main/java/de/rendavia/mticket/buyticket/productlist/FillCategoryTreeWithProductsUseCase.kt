/*
 * Exposes a category tree filled with its products as a flow of node lists.
 */
package de.rendavia.mticket.buyticket.productlist

import de.rendavia.mticket.model.product.category_tree.TreeNode

import kotlinx.coroutines.flow.Flow

interface FillCategoryTreeWithProductsUseCase {

    val filledCategoryTree: Flow<List<TreeNode>>
}
