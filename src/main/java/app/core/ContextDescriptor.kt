/*
 * Wraps a serial descriptor and tags it with a class. Every descriptor member is delegated to the
 * wrapped one except serialName, equality, hashing and text.
 */
package app.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

@OptIn(ExperimentalSerializationApi::class)
class ContextDescriptor(
    private val original: SerialDescriptorImpl,
    private val kClass: KClass<*>
) : SerialDescriptor by original {

    /**
     * Example: wrapped name "Foo" and class Bar give "Foo<Bar>"; a class without a simple name
     * puts "null" inside the brackets.
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean {
        if (other !is ContextDescriptor) {
            return false
        }
        return other.original == original && other.kClass == kClass
    }

    override fun hashCode(): Int {
        // The hash mixes the class with the composed serialName, using 31 as the multiplier.
        var result = kClass.hashCode()
        result = 31 * result + serialName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}
