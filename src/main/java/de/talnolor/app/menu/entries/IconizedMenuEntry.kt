/*
 * Gives a menu entry an icon resource; getIcon loads it as a drawable, and an icon value of 0
 * yields null.
 */
package de.talnolor.app.menu.entries

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** A menu entry that shows an icon. */
interface IconizedMenuEntry : NavigationMenuEntry {
    @get:DrawableRes
    val icon: Int

    fun getIcon(context: Context): Drawable? =
        if (icon == 0) null else ContextCompat.getDrawable(context, icon)
}
