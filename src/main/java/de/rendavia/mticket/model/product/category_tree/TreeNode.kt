package de.rendavia.mticket.model.product.category_tree

/**
 * A node of the shop's product tree: a category with child nodes, or a product.
 */
abstract class TreeNode
