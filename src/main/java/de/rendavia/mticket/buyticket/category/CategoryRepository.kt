/*
 * Exposes the category tree as a flow of root tree nodes.
 */
package de.rendavia.mticket.buyticket.category

import de.rendavia.mticket.model.product.category_tree.TreeNode

import kotlinx.coroutines.flow.Flow

interface CategoryRepository {
    val categoryList: Flow<List<TreeNode>>
}
