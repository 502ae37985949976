package app.core

import android.graphics.drawable.Drawable
import de.talnolor.data.Location

/**
 * One result of the location search: the location with the text and drawable shown for it, and
 * where it was found. A [MergingLocationList] joins the flags of equal locations.
 *
 * @param groupIndex index inside a group of results that belong together (-1: not grouped)
 */
class LocationEntry @JvmOverloads constructor(
    val name: String?,
    val text: CharSequence?,
    val drawable: Drawable?,
    var location: Location,
    source: Source,
    val groupIndex: Int = -1,
) {
    /** Where an entry was found. */
    enum class Source { HISTORY, FAVORITES, SERVER, NEARBY, CONTACTS }

    var fromHistory: Boolean = source == Source.HISTORY
    var fromFavorites: Boolean = source == Source.FAVORITES
    var fromServer: Boolean = source == Source.SERVER
    var fromNearby: Boolean = source == Source.NEARBY

    val isInGroup: Boolean
        get() = groupIndex >= 0
}
