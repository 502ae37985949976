package app.core

import android.content.Context
import de.talnolor.data.AppDatabase
import de.talnolor.shortcuts.ShortcutType

/**
 * What the shortcut editor makes a shortcut of: the departures or arrivals of a station ([type] 1,
 * [requestOptions]) or a connection search ([type] 2, [aboParams]).
 */
class ShortcutModel private constructor(
    @JvmField val type: Int,
    @JvmField val requestOptions: StationBoardRequest?,
    @JvmField val aboParams: RequestParams3?,
) {
    constructor(aboParams: RequestParams3) : this(2, null, aboParams)

    constructor(requestOptions: StationBoardRequest) : this(1, requestOptions, null)

    /**
     * Adds the shortcut [name]; with [currentTime] it searches from the time it is used (its stored
     * request has no date), with [autoRequest] the search starts when it is opened.
     */
    suspend fun save(context: Context, name: String, autoRequest: Boolean, currentTime: Boolean) {
        val request: RequestParams = if (type == 1) StationBoardRequest(requestOptions!!) else RequestParams3(aboParams!!)
        if (currentTime) {
            request.setRequestDate(null, true)
        }
        val shortcutType = if (type == 1) ShortcutType.STATION_TABLE else ShortcutType.CONNECTION
        ShortcutCreator(context, AppDatabase.getInstance(context).shortcutDao, shortcutType, { name }, { request }, autoSearch = autoRequest).create()
    }
}
