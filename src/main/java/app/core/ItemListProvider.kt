/*
 * Returns the very list it was given, not a copy, on every call.
 */
package app.core

class ItemListProvider(private val items: ArrayList<UnwrappedType>) :
    (() -> List<UnwrappedType>) {
    override fun invoke(): List<UnwrappedType> {
        return items
    }
}
