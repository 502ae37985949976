/*
 * Holds a connection push subscription together with its push events, as Room loads them. The
 * subscription's columns are embedded, and the events are those whose aboId matches its id column.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Embedded
import androidx.room.Relation
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushEvent

@StabilityInferred(parameters = 0)
class ConnectionAboWithEvents(
    @Embedded override val abo: ConnectionPushAbo,
    @Relation(
        parentColumn = "id",
        entityColumn = "aboId"
    )
    override val events: List<PushEvent>
) : AboWithEvents() {
    /**
     * Two instances are equal when both the subscription and the event list are equal, in the same
     * order, and hashCode combines the same two values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionAboWithEvents) return false

        return this.abo == other.abo && this.events == other.events
    }

    override fun hashCode(): Int {
        return 31 * abo.hashCode() + events.hashCode()
    }

    override fun toString(): String {
        return "ConnectionAboWithEvents(abo=$abo, events=$events)"
    }
}
