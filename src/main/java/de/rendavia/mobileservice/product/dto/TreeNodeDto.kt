/*
 * Models a category tree as a sealed hierarchy: category nodes nest further nodes under items, and
 * product nodes end a branch by holding only a product identifier.
 */
package de.rendavia.mobileservice.product.dto

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import app.core.ProductIdentifierDtoSerializer
import app.core.TreeNodeDtoSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Representation of tree node for serialization/deserialization.
 *
 * A custom serializer decides which subclass a node is read as.
 */
@Serializable(with = TreeNodeDtoSerializer::class)
sealed class TreeNodeDto {

    /**
     * items is a var, so a node's child list can be replaced after decoding; resourceIdentifier
     * falls back to null when its key is absent.
     */
    @Serializable
    data class CategoryTreeNodeDto(
        @SerialName("type") val type: String,
        @SerialName("category_identifier") val categoryIdentifier: CategoryIdentifierDto,
        @SerialName("category_name") val categoryName: String,
        @SerialName("category_description") val categoryDescription: String,
        @SerialName("items") var items: List<TreeNodeDto>,
        @SerialName("resource_identifier") val resourceIdentifier: CategoryResourceIdentifierDto? = null
    ) : TreeNodeDto()

    /**
     * The identifier is read and written through ProductIdentifierDtoSerializer instead of the
     * type's default serializer.
     */
    @Serializable
    data class ProductTreeNodeDto(
        @SerialName("product_identifier") @Serializable(with = ProductIdentifierDtoSerializer::class) val productIdentifier: ProductIdentifierDto
    ) : TreeNodeDto()
}
