/*
 * Shared no-op callback that takes a list item id and ignores it.
 */
package de.rendavia.mobility.subscription.ui

object ListItemIdLambda : (Long) -> Unit {
    override fun invoke(id: Long) {
    }
}
