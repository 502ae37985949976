/*
 * Serializes collections element by element with serializer a. Subclasses decide through i how a
 * decoded element is placed into the builder. On writing, d gives the count and c gives the
 * iterator.
 */
package app.core

abstract class a60<Element, Collection, Builder>(
    val a: y63<Element>,
) : q0<Element, Collection, Builder>() {

    override fun f(decoder: u80, index: Int, builder: Builder, checkIndex: Boolean) {
        i(index, builder, decoder.F(descriptor, index, a, null))
    }

    abstract fun i(index: Int, builder: Builder, element: Element)

    override fun serialize(encoder: wa1, value: Collection) {
        val size = d(value)
        val structureDescriptor = descriptor
        val structureEncoder = encoder.C(structureDescriptor)
        val iterator = c(value)
        // The iterator must yield at least d(value) elements, or next() throws partway through the
        // structure.
        for (index in 0 until size) {
            structureEncoder.v(descriptor, index, a, iterator.next())
        }
        structureEncoder.c(structureDescriptor)
    }
}
