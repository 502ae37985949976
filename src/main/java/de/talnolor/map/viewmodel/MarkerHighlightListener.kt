package de.talnolor.map.viewmodel

import de.talnolor.data.Location

/** Told which location's marker is to be highlighted (null: none). */
class MarkerHighlightListener(private val onHighlight: (Location?) -> Unit) {
    fun highlight(location: Location?) = onHighlight(location)
}
