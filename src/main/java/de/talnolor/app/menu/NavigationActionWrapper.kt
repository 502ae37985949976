package de.talnolor.app.menu

import android.app.Activity
import de.talnolor.app.menu.navigationactions.MoreScreenAction

/**
 * Allows to "override" certain properties and behavior based on other existing action objects.
 */
abstract class NavigationActionWrapper(private val wrapped: NavigationAction) : MoreScreenAction {
    /**
     * These values are copied once at construction, so later changes on wrapped are not reflected.
     */
    override val tag: String = wrapped.tag
    override val title: Int = wrapped.title
    override val icon: Int = wrapped.icon
    override val key: String? = wrapped.key
    /**
     * Never shows a badge, whatever wrapped reports.
     */
    override val hasBadge: Boolean
        get() = false

    override fun execute(activity: Activity) {
        wrapped.execute(activity)
    }
}
