/*
 * Decoder base whose tags are element names. getTag sends each element index to getNestedTag,
 * which asks the overridable getElementName, so a subclass can rename elements for every tag at
 * once.
 */
package app.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.TaggedDecoder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public abstract class TaggedSerialDecoder : TaggedDecoder<String>() {
    final override fun SerialDescriptor.getTag(index: Int): String = getNestedTag(this, index)

    /**
     * Defaults to the descriptor's own element name.
     */
    public open fun getElementName(descriptor: SerialDescriptor, index: Int): String = descriptor.getElementName(index)

    public fun getNestedTag(descriptor: SerialDescriptor, index: Int): String {
        val nestedName = this.getElementName(descriptor, index)
        val parentName = currentTagOrNull ?: ""
        return nestedName
    }
}
