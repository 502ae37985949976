/*
 * Click handler that removes the via location at its fixed index from the view model.
 */
package app.core

import android.view.View

class IndexedViewClickAction(
    private val target: ViaLocationsViewModel,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        target.removeViaLocation(index)
    }
}
