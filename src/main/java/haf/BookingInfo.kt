package haf

import app.core.UsageState
import de.talnolor.spf.service.UsageClientMessage

/**
 * What the booking screen shows of a usage's state: the state, the platform's display message
 * and, for taxi rides, the dispatch task states.
 */
data class BookingInfo(
    val status: UsageState?,
    val displayState: UsageClientMessage?,
    val taskStatus: String?,
    val taskVsStatus: String?
)
