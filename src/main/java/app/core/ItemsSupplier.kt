/*
 * Returns the same type list, unchanged, each time it is invoked.
 */
package app.core

class ItemsSupplier(list: ArrayList<KotlinType2?>) : () -> Any {
    val items: List<KotlinType2?> = list

    override fun invoke(): Any {
        return items
    }
}
