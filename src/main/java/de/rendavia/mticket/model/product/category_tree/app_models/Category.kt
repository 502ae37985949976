package de.rendavia.mticket.model.product.category_tree.app_models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A category of the product tree, with the resource (icon) the server names for it. */
@Parcelize
data class Category(
    val identifier: CategoryIdentifier,
    val name: String,
    val description: String,
    val resourceIdentifier: ResourceIdentifier?,
) : Parcelable
