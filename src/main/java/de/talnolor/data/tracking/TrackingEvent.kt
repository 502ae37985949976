package de.talnolor.data.tracking

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.talnolor.data.MyCalendar

/**
 * A storage entry. It contains [trackingKey], [parameter] and [MyCalendar] of event. Every
 * [TrackingEvent] is saved as a single row into [TrackingDatabase].
 *
 * @see de.talnolor.data.tracking.TrackingDatabase
 *
 * @see app.core.TrackingDao
 */
@Entity(tableName = "tracking_event")
data class TrackingEvent(
    val trackingKey: String,
    val parameter: String,
    val timestamp: MyCalendar = MyCalendar()
) {
    /**
     * Declared outside the constructor, so id is left out of equals, hashCode and copy; Room
     * assigns the row id when id is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
