package de.rendavia.mticket.model.product.category_tree.app_models

/** A resource named by type and path; both may be absent. */
data class ResourceIdentifier(val type: String?, val path: String?)
