package de.rendavia.mticket.model.product.category_tree.app_models

/** A category of the product tree, with the resource (icon) the server names for it. */
data class Category(
    val identifier: CategoryIdentifier,
    val name: String,
    val description: String,
    val resourceIdentifier: ResourceIdentifier?,
)
