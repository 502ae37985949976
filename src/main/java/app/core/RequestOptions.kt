package app.core

import de.talnolor.data.Location
import de.talnolor.data.MyCalendar

/**
 * The options of a request to the journey planner (connections, departures, subscriptions), with
 * the serialized form that history, shortcuts and links store (key=value lines, see
 * [RequestParams.deserializeAs]).
 */
abstract class RequestOptions : RequestParams, SelectableItem {

    constructor() : super()

    constructor(start: Location?, date: MyCalendar?, departure: Boolean) : super(start, date, departure)

    /** [departure] under the name the request forms use. */
    var flag: Boolean
        get() = isDeparture
        set(value) {
            isDeparture = value
        }

    fun serialize(flags: Int): String = serialize2(flags)

    companion object {
        /** @return the request written by [serialize], or null. */
        @JvmStatic
        fun deserialize(serialized: String?): RequestOptions? =
            RequestParams.deserializeAs(RequestOptions::class.java, serialized)

        @JvmStatic
        fun <T : RequestOptions> deserialize(cls: Class<T>, serialized: String?): T? =
            RequestParams.deserializeAs(cls, serialized)

        /** @return the request written by [serialize] if it is a [cls], else null. */
        @JvmStatic
        fun <T : RequestOptions> deserializeAs(serialized: String?, cls: Class<T>): T? =
            RequestParams.deserializeAs(cls, serialized)
    }
}

/** True if the request's date is a departure time, false if it is an arrival time. */
var RequestOptions.departure: Boolean
    get() = isDeparture
    set(value) {
        isDeparture = value
    }
