package app.core

import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.utils.LocationUtils

/**
 * Missing class, written from its callers: the shortcut of a saved location ("take me there"): its
 * label is the location's title, its request a trip from the current position to the location.
 */
open class ShortcutLocationData(private val location: SmartLocationCandidate) {
    fun label(): String = location.title.orEmpty()

    fun request(): RequestParams = AboParams(LocationUtils.createCurrentPosition(AppSettings.instance.context), location.location, null)
}
