/*
 * Holds the departure and arrival board request as a single shared object. On init it restores the
 * stored request, and persistRequest writes it back in full or reduced form depending on a
 * setting. The sanitize and reset hooks keep the direction allowed by the enabled tabs and clear
 * the locations.
 */
package app.core

import de.talnolor.data.MyCalendar

/**
 * A repository class for dealing with [DepartureRequestParams]
 */
object DepartureRequestRepository :
    RequestRepositoryBase<DepartureRequestParams>(
        DepartureRequestParams(),
        { DepartureRequestParams(it) },
        "AbfahrtRequest"
    ),
    DateProvider,
    ConnectionOptionsHolder {

    // Exposes the departure direction. The setter goes through modify instead of changing value
    // directly.
    override var flag: Boolean
        get() = value.departure
        set(departure) {
            modify { this.departure = departure }
        }

    override fun sanitize(value: DepartureRequestParams) {
        val params = value
        val enabledTabs = RequestRepositoryBase.settings().getString("STATION_TABLE_TABS")

        // contains is a substring check. With tabs "ARRIVAL" and departure true, departure becomes
        // false. With tabs "DEPARTURE,ARRIVAL", nothing changes.
        if (params.departure && (enabledTabs == null || !enabledTabs.contains("DEPARTURE"))) {
            params.departure = false
        } else if (!params.departure && (enabledTabs == null || !enabledTabs.contains("ARRIVAL"))) {
            params.departure = true
        }
    }

    // Only the start location and destinations are cleared, and the date and direction stay as
    // they are.
    override fun reset(request: DepartureRequestParams) {
        request.startLocation = null
        request.possibleDestinations = emptyArray()
    }

    override val date: MyCalendar?
        get() {
        // Wraps the stored request date in a new MyCalendar, or yields null when no date is set.
        return value.requestDate?.let { MyCalendar(it) }
    }

    override fun setDate(myDate: MyCalendar?) {
        modify { setRequestDate(myDate, false) }
    }

    override fun persistRequest(rp: DepartureRequestParams) {
        // "ALL" serializes with argument 0. Every other value, including the default "OFF", uses
        // 1024.
        val data = if (RequestRepositoryBase.settings().getString("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF") == "ALL") {
            rp.serialize(0)
        } else {
            rp.serialize(1024)
        }

        // The !! throws NullPointerException if serialize returned null.
        store.put(key, data!!)
    }

    init {
        // restore old request data if needed
        val old: DepartureRequestParams? = store.get(key)
            ?.let { RequestOptions.deserialize(DepartureRequestParams::class.java, it) as DepartureRequestParams }

        // reuse the whole stored request only if persistence is allowed
        val persist = RequestRepositoryBase.settings().getString("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF")
        // The stored request is reused as a whole only for "ALL" or "WITHOUT_DIRECTION".
        // Otherwise, or when nothing is stored, fresh params are used.
        val current = (if (persist == "ALL" || persist == "WITHOUT_DIRECTION") old else null)
            ?: DepartureRequestParams()

        // otherwise keep at least location and date of the stored request
        old?.let {
            // The identity check skips the copy when current is the stored object itself.
            // Otherwise it copies the start location and date.
            if (current !== it) {
                current.startLocation = it.startLocation
                current.setRequestDate(it.requestDate, false)
            }
        }
        // The direction is always forced to departure, whatever was stored.
        current.departure = true
        // The setting defaults to true, so the date is cleared unless it is explicitly false, and
        // date then returns null.
        if (RequestRepositoryBase.settings().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            current.setRequestDate(null, false)
        }
        // value is assigned only after all adjustments, so the base sees the final request.
        value = current
    }
}
