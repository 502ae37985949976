/*
 * Holds one group's title and its entries in insertion order. action adds an entry bound to a
 * navigation action, and app adds one bound to an app id key; each entry is then adjusted by the
 * optional lambda.
 */
package de.talnolor.app.menu

import androidx.annotation.StringRes
import de.talnolor.app.menu.navigationactions.MoreScreenAction

class MoreScreenGroupBuilder(@StringRes val title: Int) {
    val entries = mutableListOf<MoreScreenItemBuilder>()

    fun action(action: MoreScreenAction, configure: MoreScreenItemBuilder.() -> Unit = {}) {
        entries += MoreScreenItemBuilder(action = action).apply(configure)
    }

    fun app(appIdKey: String, configure: MoreScreenItemBuilder.() -> Unit = {}) {
        entries += MoreScreenItemBuilder(appId = appIdKey).apply(configure)
    }
}
