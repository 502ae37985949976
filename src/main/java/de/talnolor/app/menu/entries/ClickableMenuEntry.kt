package de.talnolor.app.menu.entries

/** A menu entry the user can choose; the menu's provider handles the click. */
interface ClickableMenuEntry {
    val clickable: Boolean
}
