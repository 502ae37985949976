package app.core

/**
 * Looks up the item at the given index in [items] and passes it to [mapper].
 */
class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    /**
     * An index outside items throws; null elements reach mapper unchanged.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
