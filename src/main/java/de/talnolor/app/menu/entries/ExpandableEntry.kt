package de.talnolor.app.menu.entries

/** A menu entry that groups child entries. */
interface ExpandableEntry : NavigationMenuEntry {
    val children: List<NonExpandableEntry>

    /** Returns this entry with the given children in place of its own. */
    fun updateChildren(children: List<NonExpandableEntry>): ExpandableEntry
}
