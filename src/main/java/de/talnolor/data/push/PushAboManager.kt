package de.talnolor.data.push

import app.core.AppSettings
import app.core.PushAbo
import app.core.PushAboDao
import app.core.PushAboStore
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo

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

    /** The stored abo with this id, of any kind, or null. */
    fun getAbo(id: String): PushAbo? = store.getAboById(id)

    /**
     * The stored abo for this connection: one for this very connection on no chosen weekdays, or
     * one for the same trip (any-day checksum) on at least one chosen weekday.
     */
    fun findAbo(connection: Connection): ConnectionPushAbo? =
        store.findConnectionAbo(connection.checksum, connection.checksumAnyDay, "%1%")
}
