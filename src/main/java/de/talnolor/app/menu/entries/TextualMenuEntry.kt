package de.talnolor.app.menu.entries

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** A menu entry that shows a title. */
interface TextualMenuEntry : NavigationMenuEntry {
    @get:StringRes
    val title: Int

    @get:ColorRes
    val titleColor: Int

    fun getTitle(context: Context): CharSequence = context.getString(title)

    /** The title's colour, or null for the default text colour. */
    fun getTitleTextColor(context: Context): ColorStateList? =
        if (titleColor == 0) null else ContextCompat.getColorStateList(context, titleColor)
}
