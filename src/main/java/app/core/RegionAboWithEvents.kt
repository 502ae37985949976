package app.core

import androidx.room.Embedded
import androidx.room.Relation
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.PushEvent

/**
 * Room fills events with every PushEvent whose aboId equals the embedded abo's id column.
 */
data class RegionAboWithEvents(
    @Embedded override val abo: RegionPushAbo,
    @Relation(
        parentColumn = "id",
        entityColumn = "aboId"
    )
    override val events: List<PushEvent>
) : AboWithEvents()
