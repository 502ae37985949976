/*
 * True only when the state's traffic item is enabled and the position is zero or more; a null
 * position counts as 0, so it passes.
 */
package de.talnolor.map.viewmodel

import app.core.MobilityMapState

object QuickSelectionVisibilityCheck : (Int?, MobilityMapState?) -> Boolean {
    override fun invoke(positionValue: Int?, mobilityMapState: MobilityMapState?): Boolean {
        val enabled = mobilityMapState?.findTrafficItem()?.enabled ?: false
        val positionEnabled = (positionValue ?: 0) > -1
        return enabled && positionEnabled
    }
}
