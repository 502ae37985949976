/*
 * Mutable settings for one more-screen entry, where a zero title or icon means unset, so the
 * action's value is used instead.
 */
package de.talnolor.app.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.app.menu.navigationactions.MoreScreenAction

class MoreScreenItemBuilder(
    val action: MoreScreenAction? = null,
    val appId: String? = null
) {
    @StringRes
    var title: Int = 0

    @DrawableRes
    var icon: Int = 0

    var description: Int = 0
}
