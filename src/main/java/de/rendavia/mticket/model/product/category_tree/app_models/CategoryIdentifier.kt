package de.rendavia.mticket.model.product.category_tree.app_models

/** The id and type of a category. */
data class CategoryIdentifier(val id: String, val type: String)
