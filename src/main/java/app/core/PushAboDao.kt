package app.core

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.MyCalendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Dao
abstract class PushAboDao : PushAboStore {

    override fun observeAllAbos(): Flow<List<PushAbo>> {
        // combine emits nothing until all four flows have emitted once, then re-emits the whole
        // merged list whenever any one of them changes.
        return combine(
            observeAbosWithEvents(),
            observeIntervalAbos(),
            observeJourneyAbos2(),
            observeRegionAbos()
        ) { connectionAbos, intervalAbos, journeyAbos, regionAbos ->
            // Merge all abo kinds into one list
            connectionAbos + intervalAbos + journeyAbos + regionAbos
        }
    }

    @Transaction
    @Query("SELECT * FROM journey_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeJourneyAbo(id: String): Flow<JourneyAboWithEvents?>

    @Transaction
    override fun deleteAll() {
        clearConnectionAbos()
        // Every push event is removed here, not just those of one kind of abo, so all abo tables
        // are cleared in the same transaction.
        deleteStaleEvents()
        clearIntervalAbos()
        clearJourneyAbos()
        clearRegionAbos()
    }

    /**
     * REPLACE deletes a row with the same key and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override suspend fun updateAbos(abos: ArrayList<IntervalPushAbo>)

    @Query("DELETE FROM push_event WHERE aboId IN (:ids)")
    abstract override suspend fun deleteByIds(ids: List<String>)

    /**
     * Deletes all push events.
     */
    @Query("DELETE FROM push_event")
    abstract fun deleteStaleEvents()

    @Query("SELECT EXISTS(SELECT id FROM push_event LIMIT 1)")
    abstract override fun hasPushEvents(): Boolean

    /**
     * IS also matches a null aboId. MAX yields null when no event matches.
     */
    @Query("SELECT MAX(timestamp) FROM push_event WHERE aboId IS :aboId")
    abstract override suspend fun getLatestEventTimestamp(aboId: String?): MyCalendar?

    @Query("UPDATE interval_abo SET subscribedChannelIds = :channelIds WHERE id IS :id")
    abstract suspend fun updateChannelIds(id: String?, channelIds: List<String>)

    /**
     * Returns all interval abos whose subscribedChannelIds match the given LIKE pattern.
     */
    @Query("SELECT * FROM interval_abo WHERE subscribedChannelIds LIKE :alias")
    abstract override suspend fun findIntervalAbosByChannel(alias: String?): List<IntervalPushAbo>

    @Transaction
    @Query("SELECT * FROM interval_abo WHERE id IS :id LIMIT 1")
    abstract override fun observeIntervalAbo(id: String?): Flow<IntervalAboWithEvents?>
}
