package de.talnolor.app.menu.entries

import android.content.res.ColorStateList

/**
 * A menu entry that can carry a marker: a badge (state 1 important, 2 news, 3 none) or a
 * highlighting. Entries are immutable; the setters return a changed copy.
 */
data class MarkerEntry(
    override val tag: String,
    override val priority: Int,
    override val backgroundRes: Int,
    override val title: Int,
    override val titleColor: Int,
    override val icon: Int,
    val iconTint: ColorStateList?,
    override val clickable: Boolean,
    val badgeState: Int,
    val highlighted: Boolean,
) : TextualMenuEntry, IconizedMenuEntry, ClickableMenuEntry, NonExpandableEntry {

    fun setBadgeState(badgeState: Int): MarkerEntry = copy(badgeState = badgeState)

    fun activateHighlighting(highlighted: Boolean): MarkerEntry = copy(highlighted = highlighted)
}
