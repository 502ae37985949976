package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains the information when a train is running - the days of operation
 *
 * [from, to] is the time interval covered by the bit field.
 *
 * For each day within [from, to], [bits] contains either '0', if the train does not run on that day,
 * or '1', if the train does run on that day.
 */
@Serializable
data class OperationDays(
    @SerialName("from") val periodBegin: MyCalendar? = null,
    @SerialName("to") val periodEnd: MyCalendar? = null,
    @SerialName("bits") val bitfield: String? = null,
    @SerialName("desc") val description: String? = null
) {
    init {
        if (bitfield != null && periodBegin != null && periodEnd != null) {
            // Both ends are inclusive: from day 100 to day 106 is 7 days, so the bitfield needs
            // exactly 7 characters.
            val daysInPeriod = periodEnd.daysInt - periodBegin.daysInt + 1
            require(daysInPeriod == bitfield.length) { "bitfield does not match period: $daysInPeriod/${bitfield.length}" }
        }
    }

    constructor(description: String?, bits: String?) :
            this(description = description, bitfield = bits)

    /**
     * Returns true if local day define by [day] is contained in this [OperationDays]
     *
     * @param day the day to check for in this [OperationDays]
     */
    operator fun contains(day: MyCalendar): Boolean =
        if (periodBegin != null && periodEnd != null && bitfield != null) {
            val localDay = day.daysInt - periodBegin.daysInt
            // The init check makes every day up to periodEnd a valid bitfield index, so only the
            // lower bound needs its own test.
            localDay >= 0 && day.daysInt <= periodEnd.daysInt && bitfield[localDay] == '1'
        } else {
            // Without period or bitfield, no day counts as running.
            false
        }

}
