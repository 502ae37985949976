package app.core

/** One row of a list (see [ItemFactory]). */
interface ListItem
