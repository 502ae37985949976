/*
 * Turns the category repository's tree flow into a flow of trees filled with products. For each
 * new tree, its product identifiers are collected and the product repository's flow for them is
 * followed. Every product list is merged into the tree, then filtered by sale date. flatMapLatest
 * drops the previous tree's product flow once a newer tree arrives.
 */
package de.rendavia.mticket.buyticket.productlist

import de.rendavia.mticket.buyticket.category.CategoryRepository
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper
import de.rendavia.mticket.model.product.category_tree.TreeNode

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest

class FillCategoryTreeWithProductsUseCaseImpl @Inject constructor(
    categoryRepository: CategoryRepository,
    private val productRepository: ProductRepository,
    private val networkTimeUtils: NetworkTimeUtils
) : FillCategoryTreeWithProductsUseCase {

    override val filledCategoryTree: Flow<ArrayList<TreeNode>> = categoryRepository.categoryList.flatMapLatest { tree ->
        val identifierList = CategoryTreeHelper.getAllProductIdentifiersFromTree(tree)
        productRepository.getProductListByIdentifierListAsFlow(identifierList!!).mapLatest {
            // The network time is read at each product emission, so filtering uses the clock at
            // that moment, not when the tree arrived.
            ArrayList(CategoryTreeHelper.filterProductsBySaleDate(CategoryTreeHelper.updateCategoryTree(tree, it), networkTimeUtils.currentCalendar.timeInMillis))
        }
    }
}
