package app.core

import de.rendavia.mobileservice.product.dto.TreeNodeDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Reads a product tree node: one with a product_identifier is a product leaf, any other a category.
 */
object TreeNodeDtoSerializer : JsonContentPolymorphicSerializer<TreeNodeDto>(TreeNodeDto::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<TreeNodeDto> =
        if ("product_identifier" in element.jsonObject) TreeNodeDto.ProductTreeNodeDto.serializer()
        else TreeNodeDto.CategoryTreeNodeDto.serializer()
}
