package de.talnolor.app.menu.entries

/** A queued change of a menu: [changeAction] 1 adds [entry], 2 removes it. */
class PendingEntryChange(val entry: NavigationMenuEntry, val changeAction: Int)
