/*
 * Describes one entry of a group, with an optional action and app id, resource ids defaulting to 0
 * and an enabled flag defaulting to true.
 */
package de.talnolor.data.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import de.talnolor.app.menu.navigationactions.MoreScreenAction

data class MoreScreenItem(
    val action: MoreScreenAction? = null,
    @StringRes var title: Int = 0,
    @StringRes var desc: Int = 0,
    @DrawableRes var icon: Int = 0,
    var appId: String? = null,
    @StringRes var actionTargetRes: Int = 0,
    var enabled: Boolean = true
)
