package de.talnolor.data.push

import app.core.AppSettings
import app.core.PushAbo
import app.core.PushAboDao
import app.core.PushAboStore
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.MyCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The push subscriptions ("abos") kept on the device: the DAO of the push database and the
 * lookups of single abos.
 */
object PushAboManager {

    @JvmStatic
    val instance: PushAboManager get() = this

    /** The push database's DAO (PushDatabase_Impl hands out a [PushAboDao]). */
    val dao: PushAboDao
        get() = PushDatabase.getInstance(AppSettings.instance.context).getDao() as PushAboDao

    val store: PushAboStore get() = dao

    val repository: PushAboStore get() = dao

    val aboStore: PushAboStore get() = dao

    /** The stored abo with this id, of any kind, or null. */
    fun getAbo(id: String): PushAbo? = store.getAboById(id)

    /**
     * The stored abo for this connection: one for this very connection on no chosen weekdays, or
     * one for the same trip (any-day checksum) on at least one chosen weekday.
     */
    fun findAbo(connection: Connection): ConnectionPushAbo? =
        store.findConnectionAbo(connection.checksum, connection.checksumAnyDay, "%1%")

    /** Keeps the abo on the device, in place of a stored one with its id. */
    suspend fun saveAbo(abo: PushAbo) {
        when (abo) {
            is ConnectionPushAbo -> dao.insertConnectionAbo(abo)
            is IntervalPushAbo -> dao.insertIntervalAbo(abo)
            is JourneyPushAbo -> dao.insertJourneyAbo(abo)
            is RegionPushAbo -> dao.insertRegionAbo(abo)
        }
    }

    /** Sets the pause end of the stored abo [id] (null: not paused); nothing when no abo has this id. */
    suspend fun setPauseLimit(id: String, limit: MyCalendar?) {
        val abo = withContext(Dispatchers.IO) { getAbo(id) } ?: return
        abo.pauseLimit = limit
        saveAbo(abo)
    }
}
