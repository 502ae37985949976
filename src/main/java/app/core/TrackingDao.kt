package app.core

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.talnolor.data.tracking.TrackingEvent

/**
 * The tracking events of [de.talnolor.data.tracking.TrackingDatabase]: the debug tracker inserts
 * them, the debug page lists them, newest first.
 */
@Dao
interface TrackingDao {
    @Insert
    fun insert(event: TrackingEvent)

    @Query("SELECT * FROM tracking_event ORDER BY timestamp DESC")
    fun getAll(): List<TrackingEvent>
}
