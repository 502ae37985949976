package de.talnolor.app.menu.entries

/** A menu entry without children; only these can be the children of an [ExpandableEntry]. */
interface NonExpandableEntry : NavigationMenuEntry
