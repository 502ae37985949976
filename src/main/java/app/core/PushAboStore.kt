/*
 * Declares the local store of push subscriptions and their events as the push database holds them.
 * The observe and get...Flow methods return Flows of lists, or of single abos, together with their
 * events; the other reads and writes are plain or suspend calls. The extensions below check
 * whether the database can be read and hand out the four typed abo lists under the push centre's
 * section names.
 */
package app.core

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.PushEvent
import kotlinx.coroutines.flow.Flow

/**
 * The push subscriptions ("abos") and their push events kept on the device, in the push
 * database ([AboDao]).
 */
interface PushAboStore {
    fun observeAllAbos(): Flow<List<AboWithEvents>>
    /**
     * Flow and List are both covariant, so this list and the other typed lists can be returned as
     * Flow<List<AboWithEvents>> by the extensions below.
     */
    fun observeAbosWithEvents(): Flow<List<ConnectionAboWithEvents>>
    fun observeIntervalAbos2(): Flow<List<IntervalAboWithEvents>>
    fun observeJourneyAbos2(): Flow<List<JourneyAboWithEvents>>
    fun observeRegionAbos(): Flow<List<RegionAboWithEvents>>
    fun observeJourneyAbo(id: String): Flow<JourneyAboWithEvents?>
    fun observeIntervalAbo(id: String?): Flow<IntervalAboWithEvents?>
    fun getRegionAboFlow(id: String?): Flow<RegionAboWithEvents?>
    fun getConnectionAboFlow(id: String?): Flow<ConnectionAboWithEvents?>
    fun getAllAboIds(): ArrayList<String?>
    fun getAboById(id: String): PushAbo?
    fun hasAbo(id: String): Boolean
    fun getEventsForAbo(aboId: String?): ArrayList<PushEvent>
    fun hasPushEvents(): Boolean
    fun hasPendingEvents(): Boolean
    fun resetNewEventCount(aboId: String)
    fun markAllEventsSeen()
    suspend fun getLatestEventTimestamp(aboId: String?): MyCalendar?
    fun existsConnectionAbo(checksum: String?, checksumAnyDay: String?, selectedDays: String?): Boolean
    fun findConnectionAbo(checksum: String?, checksumAnyDay: String?, selectedDays: String?): ConnectionPushAbo?
    fun existsOtherConnectionAbo(id: String?, checksum: String?, checksumAnyDay: String?, selectedWeekdays: String?): Boolean
    fun findOtherIntervalRequestParams(id: String?, weekdays: String?): ArrayList<RequestParams?>
    suspend fun findIntervalAbosByChannel(alias: String?): List<IntervalPushAbo>
    suspend fun getJourneyAbosByChannelId(channelId: String?): Any?
    suspend fun updateAbos(abos: ArrayList<IntervalPushAbo>)
    fun delete(id: String)
    fun deleteById(id: String?)
    /**
     * A suspend call, unlike the single-id deletes above.
     */
    suspend fun deleteByIds(ids: List<String>)
    fun deleteAllByChannelIds(channelIds: ArrayList<String>)
    fun deleteAll()
}

/** True when the push database can be read (the stored abos can be compared with the server's). */
val PushAboStore.isWorkDirAvailable: Boolean
    get() = try {
        // Reading all ids serves as the check and the result is dropped; any Exception, not only a
        // database error, makes the property false.
        getAllAboIds()
        true
    } catch (e: Exception) {
        false
    }

/** The single (connection) abos: the push centre's first section. */
fun PushAboStore.availableSubscriptions(): Flow<List<AboWithEvents>> = observeAbosWithEvents()

/** The interval abos. */
fun PushAboStore.pendingSubscriptions(): Flow<List<AboWithEvents>> = observeIntervalAbos2()

/** The region abos. */
fun PushAboStore.activeSubscriptions(): Flow<List<AboWithEvents>> = observeRegionAbos()

/** The journey abos. */
fun PushAboStore.expiredSubscriptions(): Flow<List<AboWithEvents>> = observeJourneyAbos2()
