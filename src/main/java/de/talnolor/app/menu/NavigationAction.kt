package de.talnolor.app.menu

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An entry of the app's menus (side drawer, bottom navigation, more screen): its tag, title,
 * icon and key (the name deep links and settings use), and what choosing it does.
 */
interface NavigationAction {
    val tag: String

    @get:StringRes
    val title: Int

    @get:DrawableRes
    val icon: Int

    val key: String?

    val hasBadge: Boolean

    fun execute(activity: Activity)
}
