package de.rendavia.mticket.model.product.category_tree

import de.rendavia.mobileservice.product.dto.TreeNodeDto
import de.rendavia.mticket.buyticket.category.toModel
import de.rendavia.mticket.model.product.BaseProduct
import kotlinx.serialization.decodeFromString
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.product.category_tree.app_models.Category
import de.rendavia.mticket.model.product.category_tree.app_models.CategoryIdentifier

/**
 * Works on the shop's category tree (categories holding categories and products): joins the
 * products into it, keeps what is on sale, and finds categories and products in it.
 */
object CategoryTreeHelper {

    /** The category tree the manifest sync stores (a JSON array of tree nodes), or null when none is stored. */
    @JvmStatic
    fun fromStoredJson(json: String?): List<TreeNode>? =
        json?.takeIf { it.isNotEmpty() }?.let { app.core.json.decodeFromString<List<TreeNodeDto>>(it).map(TreeNodeDto::toModel) }

    /** The identifiers of all products anywhere in the tree, in tree order. */
    @JvmStatic
    fun getAllProductIdentifiersFromTree(tree: List<TreeNode>): List<ProductIdentifier> =
        tree.flatMap { node ->
            when (node) {
                is CategoryTreeNode -> getAllProductIdentifiersFromTree(node.items)
                is ProductTreeNode -> listOfNotNull(node.productIdentifier)
                else -> emptyList()
            }
        }

    /**
     * A copy of the tree whose product nodes carry their product from the list; product nodes with
     * no product in the list are left out.
     */
    @JvmStatic
    fun updateCategoryTree(tree: List<TreeNode>, products: List<BaseProduct>): List<TreeNode> {
        val byIdentifier = products.associateBy { it.productIdentifier }
        return tree.mapNotNull { node ->
            when (node) {
                is CategoryTreeNode -> CategoryTreeNode(node.category).also { it.items = updateCategoryTree(node.items, products) }
                is ProductTreeNode -> byIdentifier[node.productIdentifier]?.let { product ->
                    ProductTreeNode(node.productIdentifier).also { it.baseProduct = product }
                }
                else -> node
            }
        }
    }

    /**
     * The tree with only the products on sale at the given time (sale dates inclusive, an absent
     * date not limiting); categories left without anything are dropped.
     */
    @JvmStatic
    fun filterProductsBySaleDate(tree: List<TreeNode>, timeMillis: Long): List<TreeNode> =
        tree.mapNotNull { node ->
            when (node) {
                is CategoryTreeNode -> {
                    val items = filterProductsBySaleDate(node.items, timeMillis)
                    if (items.isEmpty()) null else CategoryTreeNode(node.category).also { it.items = items }
                }
                is ProductTreeNode -> node.takeIf { it.hasBaseProduct() && isOnSale(it.baseProduct, timeMillis) }
                else -> node
            }
        }

    private fun isOnSale(product: BaseProduct, timeMillis: Long): Boolean {
        val from = product.saleDateFrom
        val to = product.saleDateTo
        return (from == null || from.time <= timeMillis) && (to == null || to.time >= timeMillis)
    }

    @JvmStatic
    fun hasCategory(tree: List<TreeNode>, identifier: CategoryIdentifier): Boolean = findCategoryNode(tree, identifier) != null

    /** The contents of the category with the identifier; empty when the tree has no such category. */
    @JvmStatic
    fun getTreeLevel(tree: List<TreeNode>, identifier: CategoryIdentifier): List<TreeNode> =
        findCategoryNode(tree, identifier)?.items ?: emptyList()

    @JvmStatic
    fun getCategory(tree: List<TreeNode>, identifier: CategoryIdentifier): Category? = findCategoryNode(tree, identifier)?.category

    /** All categories of the tree, each before its subcategories. */
    @JvmStatic
    fun getAllCategories(tree: List<TreeNode>): List<Category> =
        tree.filterIsInstance<CategoryTreeNode>().flatMap { listOf(it.category) + getAllCategories(it.items) }

    @JvmStatic
    fun hasProduct(tree: List<TreeNode>?, identifier: ProductIdentifier?): Boolean =
        identifier != null && tree != null && getAllProductIdentifiersFromTree(tree).contains(identifier)

    private fun findCategoryNode(tree: List<TreeNode>, identifier: CategoryIdentifier): CategoryTreeNode? {
        for (node in tree) {
            if (node is CategoryTreeNode) {
                if (node.category.identifier == identifier) return node
                findCategoryNode(node.items, identifier)?.let { return it }
            }
        }
        return null
    }
}
