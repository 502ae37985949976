/*
 * Converts the category-tree DTOs into app models recursively. A category DTO becomes a
 * CategoryTreeNode whose children go through this same function, and a product DTO becomes a
 * ProductTreeNode. A missing resource identifier still gives a ResourceIdentifier, with a null
 * type and a null path.
 */
@file:JvmName("CategoryRepositoryImplKt")

package de.rendavia.mticket.buyticket.category

import de.rendavia.mobileservice.product.dto.TreeNodeDto
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.model.product.category_tree.app_models.Category
import de.rendavia.mticket.model.product.category_tree.app_models.CategoryIdentifier
import de.rendavia.mticket.model.product.category_tree.app_models.ResourceIdentifier

/**
 * The when expression has no else branch, so it has to cover every subtype.
 */
fun TreeNodeDto.toModel(): TreeNode = when (this) {
    is TreeNodeDto.CategoryTreeNodeDto -> CategoryTreeNode(
            category = Category(
                    identifier = CategoryIdentifier(
                            categoryIdentifier.id,
                            categoryIdentifier.type
                    ),
                    name = categoryName,
                    description = categoryDescription,
                    resourceIdentifier = ResourceIdentifier(
                            type = resourceIdentifier?.type,
                            path = resourceIdentifier?.path,
                    ),
            ),
    ).apply {
        // Inside apply, this is the new node, so this@toModel is needed to reach the DTO's
        // children. A category holding two products yields a node whose items holds two
        // ProductTreeNodes.
        items = this@toModel.items.map { it.toModel() }
    }
    is TreeNodeDto.ProductTreeNodeDto -> ProductTreeNode(
            productIdentifier = ProductIdentifier.fromDto(productIdentifier)
    )
}
