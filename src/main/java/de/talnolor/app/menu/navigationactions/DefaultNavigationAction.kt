/*
 * Base for navigation actions that keep their tag, title, icon and key as given. The icon defaults
 * to 0, the key to null, and hasBadge is false unless overridden.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.app.menu.NavigationAction

abstract class DefaultNavigationAction(
    override val tag: String, @param:StringRes
    override val title: Int, @param:DrawableRes
    override val icon: Int = 0, override val key: String? = null
) : NavigationAction {
    override val hasBadge: Boolean get() = false
}
