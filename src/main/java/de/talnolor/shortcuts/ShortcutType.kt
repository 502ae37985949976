package de.talnolor.shortcuts

/** What a launcher shortcut opens; stored by name with its key. */
enum class ShortcutType {
    CONNECTION,
    TAKE_ME_THERE,
    STATION_TABLE,
}
