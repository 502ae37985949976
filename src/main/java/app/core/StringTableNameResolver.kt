/*
 * Turns an index into the qualified name table into a readable name by following each record's
 * parent link and looking up its text in the string table. resolveNameIndices gathers package
 * parts and class names, and both getResourceName and hasResource build on its result.
 */
package app.core

import app.core.QualifiedNameTable.QualifiedName.Kind
import java.util.LinkedList

class StringTableNameResolver(
        val strings: StringTable,
        val qualifiedNames: QualifiedNameTable
) : ResourceLookup {

    override fun hasResource(index: Int): Boolean = resolveNameIndices(index).third

    override fun getResourceName(index: Int): String {
        val (packageParts, classSimpleNames, resourceFoldingType) = resolveNameIndices(index)

        // For package records a and b and class records C and D, each pointing to the one before,
        // asking for D gives "a/b/C.D". With no package parts only "C.D" is returned.
        var qualifiedName = classSimpleNames.joinToString(".")
        if (packageParts.isNotEmpty()) {
            val packageName = packageParts.joinToString("/")
            qualifiedName = "$packageName/$qualifiedName"
        }

        return qualifiedName
    }

    fun resolveNameIndices(index: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classSimpleNames = LinkedList<String>()
        var resourceFoldingType = false

        // Walks up the parent chain, so the parts are collected from innermost to outermost
        var itemIndex = index
        while (itemIndex != -1) {
            val record = qualifiedNames.records[itemIndex]
            val name = strings.strings[record.stringIndex]
            // A record without a kind throws here. Kinds other than the three handled add nothing
            // to the name, but the walk still follows their parent.
            when (record.kind!!) {
                // addFirst puts outer names first, so the returned lists read outermost to
                // innermost even though the walk starts at the innermost record.
                Kind.PACKAGE -> packageParts.addFirst(name)
                Kind.LOCAL -> classSimpleNames.addFirst(name)
                Kind.RESOURCE_FOLDING_LOCAL -> {
                    classSimpleNames.addFirst(name)
                    // One resource-folding record anywhere in the chain is enough to make
                    // hasResource true.
                    resourceFoldingType = true
                }
                else -> {}
            }
            itemIndex = record.parent
        }

        return Triple(packageParts, classSimpleNames, resourceFoldingType)
    }

    override fun getString(index: Int): String {
        return strings.strings[index]
    }
}
