/*
 * Holds a connection, its focused section and three flags; the extra getters return those same
 * values under other names, so showsStops returns hasPrevious and zoomsToSection returns hasNext.
 */
package app.core

import de.talnolor.data.ConSection
import de.talnolor.data.Connection

class ConnectionFocusState(
    val connection: Connection,
    val focusedSection: ConSection,
    val isFocused: Boolean,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
  ) {
    // The names the map screen reads them by.
    val section: ConSection get() = focusedSection
    val showsHeader: Boolean get() = isFocused
    val showsStops: Boolean get() = hasPrevious
    val zoomsToSection: Boolean get() = hasNext
}
