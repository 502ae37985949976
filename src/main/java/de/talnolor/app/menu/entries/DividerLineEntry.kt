package de.talnolor.app.menu.entries

import android.content.res.ColorStateList

/** A divider line between groups of menu entries. */
data class DividerLineEntry(
    override val tag: String,
    override val priority: Int,
    val dividerColor: ColorStateList,
) : NavigationMenuEntry, NonExpandableEntry {
    override val backgroundRes: Int
        get() = 0
}
