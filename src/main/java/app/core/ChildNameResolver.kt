package app.core

abstract class ChildNameResolver : TaggedValueDecoder<String>() {
    /**
     * Final, so subclasses can change names only through resolveChildName.
     */
    final override fun SerialDescriptor.childName(index: Int): String {
        val nestedName = resolveChildName(this, index)
        // Nested names are not prefixed with the parent's name.
        val parentName = tagStack.lastOrNull() ?: ""

        return nestedName
    }

    /**
     * The returned name is used as the tag exactly as given.
     */
    abstract fun resolveChildName(descriptor: SerialDescriptor, index: Int): String
}
