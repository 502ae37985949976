/*
 * Checks every item of every group from buildMoreScreenItems for an action equal to the given one,
 * and stops at the first match.
 */
package de.talnolor.utils

import de.talnolor.app.menu.buildMoreScreenItems
import de.talnolor.app.menu.navigationactions.MoreScreenAction

fun isScreenConfiguredInMoreScreen(action: MoreScreenAction): Boolean {
    for (exampleItem in buildMoreScreenItems().asSequence().flatMap { it.itemList }) {
        if (exampleItem.action == action)
            return true
    }
    return false
}
