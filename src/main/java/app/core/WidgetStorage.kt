package app.core

import android.content.Context

/**
 * The nearby departures widgets' stored state (position, timestamps, product filter, shown
 * station), one preference store for all widgets, keyed by widget id.
 */
class WidgetStorage(val context: Context) : PositionListener {
    override val preferences: PreferenceStore

    init {
        PrefsStorage.initStorage(context.applicationContext)
        preferences = PrefsStorage.getStoragePrefs("widget.nearbydepartures.datastorage")
    }

    /** The widget's product filter: 0 all, -1 favourites, else a product mask. */
    fun getProductMask(appWidgetId: Int): Int =
        preferences["widget.nearbydepartures.filter$appWidgetId"]?.toIntOrNull() ?: 0

    companion object {
        /** The file the widget's station table is kept in. */
        @JvmStatic
        fun getCacheFilename(appWidgetId: Int): String = "widget.nearbydepartures.stationtable.$appWidgetId.json"
    }
}
