package app.core

import android.net.Uri
import de.talnolor.data.MyCalendar
import java.util.HashMap

class TariffFilterString(val filterString: String?) {
    val queryParams: HashMap<String?, String?> = HashMap()

    init {
        val filterString = filterString
        if (filterString != null) {
            // The dummy scheme and "?" let Uri parse the raw string as a query, e.g.
            // "sHide=1&dateOffsetMin=-2" gives sHide "1" and dateOffsetMin "-2".
            val parse = Uri.parse("scheme://?$filterString")
            for (str in parse.queryParameterNames) {
                queryParams.put(str, parse.getQueryParameter(str))
            }
        }
    }

    /**
     * These are initialised after init fills queryParams; moving them above init would make them
     * read an empty map.
     */
    val sFilter: String? = queryParams.get("sFltr")
    val sHide: Boolean = isFlagSet("sHide")
    val zFilter: String? = queryParams.get("zFltr")
    val zHide: Boolean = isFlagSet("zHide")
    val trfContext: String? = queryParams.get("trfCtx")
    val dateHide: Boolean = isFlagSet("dateHide")
    val timeShow: Boolean = isFlagSet("timeShow")
    val dateOffsetMin: Int = parseIntParam("dateOffsetMin")
    val dateOffsetMax: Int = parseIntParam("dateOffsetMax")
    val start: Boolean = isFlagSet("start")
    /**
     * True when no filter string was given or a tariff context is present.
     */
    val unfiltered: Boolean = filterString == null || trfContext != null

    /** Start and target are both given by the filter (their inputs are hidden). */
    val isRequestFixed: Boolean
        get() = sHide && zHide

    /** A hidden start or target input needs its location from the filter, else no search can be made. */
    val isRequestValid: Boolean
        get() = (!sHide || sFilter != null) && (!zHide || zFilter != null)

    /**
     * [time] moved by [step] days and kept within the filter's date limits: not before today plus
     * [dateOffsetMin] days (a limit below 1 sets none) and not after today plus [dateOffsetMax] days
     * (a negative limit, as when it is missing, sets none).
     */
    fun manipulateTimes(time: MyCalendar, step: Int): MyCalendar {
        val moved = MyCalendar(time).addDays(step)
        if (dateOffsetMin >= 1) {
            val earliest = MyCalendar().addDays(dateOffsetMin)
            if (moved.getTimeInMillis() < earliest.getTimeInMillis()) return earliest
        }
        if (dateOffsetMax >= 0) {
            val latest = MyCalendar().addDays(dateOffsetMax)
            if (moved.getTimeInMillis() > latest.getTimeInMillis()) return latest
        }
        return moved
    }

    fun isFlagSet(key: String?): Boolean {
        // Only the exact value "1" counts as set.
        return "1" == queryParams.get(key)
    }

    /**
     * A missing key gives -1; a non-numeric value throws NumberFormatException.
     */
    fun parseIntParam(key: String?): Int {
        val value = queryParams.get(key)
        return if (value != null) value.toInt() else -1
    }

    override fun equals(other: Any?): Boolean {
        return other is TariffFilterString && filterString == other.filterString
    }

    override fun hashCode(): Int {
        return filterString.hashCode()
    }

    override fun toString(): String {
        return "TariffFilterString(filterString=$filterString)"
    }
}
