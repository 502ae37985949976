/*
 * Captures several values when constructed: the current instant as text, the shared
 * SessionIds.ids, a UsageTimer built from DurationFormatter output for the current instant with 2
 * and MINUTE, and DurationFormatter output for -1 and DAY.
 */
package app.core

import de.talnolor.spf.service.UsageTimer
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone

class UsageTimerLogger() {

    private val sessionId: String = ""
    private val sessionIds = SessionIds.ids
    /**
     * Clock.System.now() is read separately for each field, so these instants can differ slightly.
     */
    private val createdAt = Clock.System.now().toString()
    private val timer = UsageTimer(
        DurationFormatter.format(
            Clock.System.now(),
            2,
            DateTimeUnit.MINUTE,
            TimeZone.currentSystemDefault()
        ).toString(), true, "I will expire in:"
    )
    /**
     * An insertion-ordered map that starts empty.
     */
    private val isTimerForSlowLaneEnabled = LinkedHashMap<String, Any>()
    private val deTicketExpirationDate = DurationFormatter.format(
        Clock.System.now(),
        -1,
        DateTimeUnit.DAY,
        TimeZone.currentSystemDefault()
    ).toString()
}
