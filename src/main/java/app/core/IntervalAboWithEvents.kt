package app.core

import androidx.room.Embedded
import androidx.room.Relation
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushEvent

/**
 * Room fills events with every PushEvent whose aboId equals the embedded abo's id column.
 */
data class IntervalAboWithEvents(
    @Embedded override val abo: IntervalPushAbo,
    @Relation(
        parentColumn = "id",
        entityColumn = "aboId"
    )
    override val events: List<PushEvent>
) : AboWithEvents()
