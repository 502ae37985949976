/*
 * Applies the mapper to the list item at a Number index; a non-number or out-of-range index
 * throws.
 */
package app.core

class MappedListLambda(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val indexInt = (index as Number).toInt()
        val item = items[indexInt]
        return mapper.invoke(item)
    }
}
