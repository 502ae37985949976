package app.core

import de.talnolor.data.Location
import de.talnolor.data.TalnolorDataTypes.RevitalisationState

/**
 * The server's answer for one stored location, by its key: still [RevitalisationState.VALID],
 * to [RevitalisationState.UPDATE] with [location], or [RevitalisationState.BROKEN].
 */
data class RevitalisationEntry(
    val key: String,
    val state: RevitalisationState,
    val location: Location,
)
