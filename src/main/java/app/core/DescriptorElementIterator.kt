/*
 * Yields a descriptor's element names in index order by counting remaining down from the element
 * count. With three elements, indices 0, 1 and 2 are read.
 */
package app.core

class DescriptorElementIterator(val source: SerialDescriptor) : Iterator<String> {
    var remaining = source.getElementsCount()
    override fun hasNext(): Boolean = remaining > 0
    override fun next(): String = source.getElementName(source.getElementsCount() - remaining--)
}
