package app.core

import java.io.Serializable

/**
 * What a location search screen offers and how it opens, handed to it in its arguments. Some
 * settings are known under two names by the screens that open it; each pair is one setting.
 */
class LocationSelectionArgs : Serializable {
    /** Text the search field starts with. */
    var initialText: String? = null

    /** Hint and title of the search field. */
    var hint: String? = null

    var title: String?
        get() = hint
        set(value) {
            hint = value
        }

    /** Whether the current position is offered. */
    var allowCurrentPosition: Boolean = true

    /** Whether the typed text may be used without choosing a match. */
    var allowFreeText: Boolean = false

    /** True when the screen picks a request's start, false for its target. */
    var isStart: Boolean = true

    val isTarget: Boolean get() = !isStart

    /** Whether the picked location goes straight back to the caller. */
    var returnToCaller: Boolean = false

    private var journeySet: Boolean = false

    val hasJourney: Boolean get() = journeySet

    var showMap: Boolean = false

    var showFavorites: Boolean = false

    private var single: Boolean = true

    val singleSelection: Boolean get() = single

    var contactSearchEnabled: Boolean = false

    /** Whether only the server's matches are shown (no history, no contacts). */
    var extendedSearch: Boolean = false

    var restrictedResults: Boolean = false

    /** Scope and filter the location search sends to the server, if any. */
    var requestScope: String? = null

    var requestFilter: String? = null

    /** Location types (Location.TYP_*) that are highlighted in the results; 0 for all. */
    var locationFilter: Int = 0

    /** Whether refining a location offers to mark it as favorite. */
    var refineMode: Boolean = false

    /** Whether a notice tells how the picked location is used. */
    var showSetNotice: Boolean = false

    var name: String?
        get() = initialText
        set(value) {
            initialText = value
        }

    var query: String?
        get() = initialText
        set(value) {
            initialText = value
        }

    var searchText: String?
        get() = initialText
        set(value) {
            initialText = value
        }

    var currentPositionAllowed: Boolean
        get() = allowCurrentPosition
        set(value) {
            allowCurrentPosition = value
        }

    var useCurrentLocation: Boolean
        get() = allowCurrentPosition
        set(value) {
            allowCurrentPosition = value
        }

    var allowUnresolvedInput: Boolean
        get() = allowFreeText
        set(value) {
            allowFreeText = value
        }

    var isCoffeeHouseEnabled: Boolean
        get() = allowCurrentPosition
        set(value) {
            allowCurrentPosition = value
        }

    var locationName: String?
        get() = initialText
        set(value) {
            initialText = value
        }

    var isStationRestriction: Boolean
        get() = stations
        set(value) {
            stations = value
        }

    fun setCurrentLocationEnabled(enabled: Boolean) {
        allowCurrentPosition = enabled
    }

    private var stations: Boolean = false

    /** Whether only stations are searched. */
    val stationsOnly: Boolean get() = stations

    fun setStationsOnly(value: Boolean) {
        stations = value
    }

    fun setHasJourney(value: Boolean) {
        journeySet = value
    }

    fun setSingleSelection(value: Boolean) {
        single = value
    }
}
