/*
 * Describes an enum for serialization, with one object descriptor per element.
 */
package app.core

class GeneratedSerialDescriptor(
    serialName: String,
    elementsCount: Int
) : PluginGeneratedSerialDescriptor(serialName, null, elementsCount) {

    override val kind: SerialKind = SerialKind.ENUM

    /**
     * Built on first use; for serialName Color with element RED, that element's descriptor is
     * named Color.RED.
     */
    private val childDescriptors by lazy {
        Array(elementsCount) { index ->
            buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)
        }
    }

    /**
     * Any ENUM descriptor with the same serial name and cached names counts as equal; element
     * descriptors are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null) return false
        if (other !is SerialDescriptor) return false
        if (other.kind != SerialKind.ENUM) return false
        if (this.serialName != other.serialName) return false
        if (cachedSerialNames() != other.cachedSerialNames()) return false

        return true
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return childDescriptors[index]
    }

    /**
     * Combines the serial name hash with a 31-based rolling hash of the element names, where a
     * null name adds 0.
     */
    override fun hashCode(): Int {
        val nameHash = serialName.hashCode()
        var elementsHash = 1
        for (name in elementNames) {
            elementsHash = elementsHash * 31 + (name?.hashCode() ?: 0)
        }
        return nameHash * 31 + elementsHash
    }

    /**
     * For example, Color(RED, GREEN).
     */
    override fun toString(): String = elementNames.joinToString(", ", "$serialName(", ")")
}
