package de.talnolor.app.menu.entries

import android.content.res.ColorStateList

/** A plain menu entry: a navigation action's title and icon. */
data class DefaultEntry(
    override val tag: String,
    override val priority: Int,
    override val backgroundRes: Int,
    override val title: Int,
    override val titleColor: Int,
    override val icon: Int,
    val iconTint: ColorStateList?,
    override val clickable: Boolean,
) : TextualMenuEntry, IconizedMenuEntry, ClickableMenuEntry, NonExpandableEntry
