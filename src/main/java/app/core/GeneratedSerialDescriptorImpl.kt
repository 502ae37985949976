/*
 * Describes a plugin-generated serial descriptor with one element, reported as inline. Equality
 * compares serial names, type parameter descriptors, and each element's serial name and kind. It
 * does not use object identity.
 */
package app.core

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class GeneratedSerialDescriptorImpl(
    name: String,
    generatedSerializer: GeneratedSerializer<*>,
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    /**
     * Element descriptors are compared only by serialName and kind, not by deeper structure. The
     * other descriptor must also be inline.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GeneratedSerialDescriptorImpl) return false

        if (serialName != other.serialName) return false
        if (!(other.isInline && typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)))
            return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName
                || getElementDescriptor(index).kind != other.getElementDescriptor(index).kind
            ) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Scales the parent's hash by 31.
        return super.hashCode() * 31
    }

}
