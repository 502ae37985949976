package de.talnolor.app.menu.entries

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * An entry of a navigation menu (side drawer, bottom bar). Menus keep their entries sorted by
 * priority; the tag names the navigation action the entry stands for.
 */
interface NavigationMenuEntry : Comparable<NavigationMenuEntry> {
    val tag: String
    val priority: Int

    @get:DrawableRes
    val backgroundRes: Int

    fun getBackground(context: Context): Drawable? =
        if (backgroundRes == 0) null else ContextCompat.getDrawable(context, backgroundRes)

    override fun compareTo(other: NavigationMenuEntry): Int = priority.compareTo(other.priority)
}
