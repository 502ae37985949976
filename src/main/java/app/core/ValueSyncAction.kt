/*
 * Brings an item's stored position in line with the view model's current position and persists the
 * item only when the two differ, so unchanged items are not written again.
 */
package app.core

import kotlin.jvm.functions.Function1

class ValueSyncAction(private val owner: OverviewViewModel) : Function1<OverviewViewModel.Item, Unit> {
    override fun invoke(p1: OverviewViewModel.Item) {
        val position = p1.position
        if (position != owner.currentPosition) {
            p1.position = owner.currentPosition
            owner.persist(p1)
        }
    }
}
