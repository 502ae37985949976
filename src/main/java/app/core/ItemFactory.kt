package app.core

/** Makes the list row of one value. */
interface ItemFactory {
    fun createItem(obj: Any?): ListItem
}
