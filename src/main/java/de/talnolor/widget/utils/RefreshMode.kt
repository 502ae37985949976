package de.talnolor.widget.utils

/**
 * How the nearby departures widget refreshes: all (position, stations and departures), the current
 * station's departures, only a redraw from stored data, or a redraw in sleep mode (no more alarms).
 * The name travels as the intents' "widget.nearbydepartures.refreshmode" extra.
 */
enum class RefreshMode {
    ONLINE_REFRESH_ALL, ONLINE_REFRESH_STATIONTABLE, OFFLINE_REFRESH, SLEEP_MODE;

    companion object {
        /** The mode of that name; an unknown name is a full refresh. */
        @JvmStatic
        fun fromValue(value: String?): RefreshMode = entries.firstOrNull { it.name == value } ?: ONLINE_REFRESH_ALL
    }
}
