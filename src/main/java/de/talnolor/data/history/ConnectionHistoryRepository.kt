/*
 * Keeps connections in a persisted history keyed by checksum, with role bits on each entry; delete
 * removes an entry once its last role is stripped. Every change builds a fresh item through
 * toMutableItem, which copies the old entry's metadata, and stores it with insertItem. Expiry runs
 * on each read of items and, while observed, in a coroutine that sleeps until the next entry is
 * due.
 */
package de.talnolor.data.history

import app.core.ConnectionUtils
import app.core.GisScope
import app.core.RequestParams3
import de.talnolor.app.MainConfig
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectionHistoryRepository : PersistedHistoryRepository<Connection>(ConnectionHistoryStore()) {

    /**
     * Coroutine started by onObserved; replaced on each new observation and cancelled by
     * onUnobserved.
     */
    private var expiryJob: Job? = null

    class ConnectionData(val request: RequestParams3?, val connection: Connection, val time: MyCalendar?)

    companion object {
        @JvmStatic
        fun toMutableItem(data: Connection, original: HistoryItem<Connection>?): MutableConnectionHistoryItem {
            // Request, timestamp, expiry, roles, recency and favorite flag are copied only when
            // the original is a connection item; otherwise the new item starts without them.
            val item = MutableConnectionHistoryItem(data.checksum ?: "", data)
            if (original is ConnectionHistoryItem) {
                item.setRequest(original.request)
                    .setRequestTimestamp(original.requestTimestamp)
                    .setExpired(original.isExpired)
                    .addRoles(original.roles)
                    .setMruTimestamp(original.mruTimestamp)
                    .isFavorite = original.isFavorite
            }
            return item
        }
    }

    override fun getKey(data: Connection): String {
        return data.checksum ?: ""
    }

    override fun createItem(data: Connection, oldItem: HistoryItem<Connection>?): MutableHistoryItem<Connection> = toMutableItem(data, oldItem)

    @Synchronized
    fun put(data: ConnectionData, @ConnectionHistoryItem.ConnectionRoles roles: Int): Boolean {
        // don't override newer item with older data
        val oldItem = getItem(data.connection) as MutableConnectionHistoryItem?
        val oldDate = oldItem?.requestTimestamp
        val item: MutableConnectionHistoryItem
        // Incoming data older than the stored entry keeps the stored connection and request but
        // still gains the new roles: stored at 10:00, incoming at 9:00, the 10:00 data stays.
        item = if (oldDate != null && data.time != null) {
            if (data.time.timeInMillis < oldDate.timeInMillis) {
                toMutableItem(oldItem!!.data, oldItem)
            } else {
                toMutableItem(data.connection, oldItem).setRequestTimestamp(data.time).setRequest(data.request)
            }
        } else {
            toMutableItem(data.connection, oldItem).setRequestTimestamp(data.time).setRequest(data.request)
        }
        return insertItem(item.addRoles(roles))
    }

    @Synchronized
    fun delete(data: Connection, @ConnectionHistoryItem.ConnectionRoles role: Int) {
        val item = getItem(data) as? MutableConnectionHistoryItem ?: return
        val updatedItem = toMutableItem(item.data, item).removeRoles(role)
        // Example: roles 0x3 minus ROLE_ACTIVE leaves 0x2, so the entry is rewritten; removing its
        // last role deletes it from the underlying history.
        if (updatedItem.roles == 0) {
            super.delete(data)
        } else {
            insertItem(updatedItem)
        }
    }

    @get:Synchronized
    override val items: List<HistoryItem<Connection>>
        get() {
            // trigger a "soft" expiry here
            expireItems()
            return super.items
        }

    // while observed, expires the items each time the next one is due
    override fun onObserved() {
        expiryJob?.cancel()
        expiryJob = GisScope.launch {
            var timeToWait: Long
            do {
                val timeout = expireItems()
                // expireItems returns -1 when no item with a future expiry time remains, which
                // ends the loop; otherwise the loop waits until the earliest due time, e.g. due at
                // 5000 with now 3000 waits 2000 ms.
                if (timeout <= 0) {
                    break
                } else {
                    timeToWait = timeout - DateTimeUtils.currentTimeMillis
                    delay(timeToWait)
                }
            } while (true)
        }
    }

    override fun onUnobserved() {
        expiryJob?.cancel()
    }

    @Synchronized
    fun expireItems(): Long {
        val date = DateTimeUtils.currentTimeMillis
        var nextExpiryTime = -1L
        // Iterates super.items because the overridden items getter calls this method; every stored
        // item must be a MutableConnectionHistoryItem or the cast throws.
        for (item in super.items) {
            val connectionHistoryItem = item as MutableConnectionHistoryItem
            if (connectionHistoryItem.isExpired) continue
            val expiryTime: Long = connectionHistoryItem.getExpireTimeMillis()
            if (expiryTime > date) {
                // Keeps the earliest future expiry: with now 1000 and items due at 1500 and 1200,
                // 1200 is returned.
                if (nextExpiryTime == -1L || expiryTime <= nextExpiryTime) nextExpiryTime = expiryTime
            } else {
                // Due items are reinserted flagged as expired rather than removed.
                val expiredItem = toMutableItem(connectionHistoryItem.data, connectionHistoryItem).setExpired(true)
                insertItem(expiredItem)
            }
        }
        return nextExpiryTime
    }

    override fun shouldDiscard(item: HistoryItem<Connection>): Boolean {
        if (item is ConnectionHistoryItem && item.isExpired) {
            // Only expired items are discarded, once the minute difference between now and the
            // arrival reaches the configured limit; 43200 is the fallback passed to the lookup.
            val deleteAfterMin = MainConfig.instance.getInt("STORED_CONNECTIONS_DELETE_AFTER", 43200)
            val data = item.data
            val date = MyCalendar()
            val diff = date.getDiffInMinutesTo(ConnectionUtils.arrivalCalendar(data)).toInt()

            return diff >= deleteAfterMin
        }
        return false
    }
}
