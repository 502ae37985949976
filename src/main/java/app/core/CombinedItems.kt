/*
 * Supplies, on each call, the source's current items combined with its extra items.
 */
package app.core

class CombinedItems(
   val source: ItemSource
) : () -> Any {
   override fun invoke(): Any {
      return CollectionHelpers.combine(this.source.currentItems(), this.source.extraItems() as Iterable<*>)
   }
}
