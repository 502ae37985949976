package de.talnolor.app.menu.entries

/** A headline between groups of menu entries. */
data class HeadlineEntry(
    override val tag: String,
    override val priority: Int,
    override val backgroundRes: Int,
    override val title: Int,
    override val titleColor: Int,
) : TextualMenuEntry, NonExpandableEntry
