package app.core

import android.content.Context
import android.content.Intent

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

    /** Whether the shortcut starts the search when it is opened. */
    @JvmField var autoRequest = false

    /** Whether the shortcut searches from the time it is used instead of the request's time. */
    @JvmField var currentTime = false

    /**
     * The intent the shortcut opens the app with: the launcher reads the source (1 departures, 2
     * the trip planner, as [type]), the request, whether to search now and from the current time.
     */
    fun toIntent(context: Context): Intent =
        (context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName))
            .putExtra("de.talnolor.android.source", type)
            .putExtra("de.talnolor.android.requestdata", (if (type == 1) requestOptions else aboParams)!!.serialize2(0))
            .putExtra("de.talnolor.android.time", currentTime)
            .putExtra("de.talnolor.android.search", autoRequest)
}
