/*
 * Mutable connection history entry that adds a role bit mask, an expiry flag and the request with
 * its timestamp, each changed only through setters that return the same item for chaining.
 */
package de.talnolor.data.history

import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import app.core.ConnectionUtils
import app.core.RequestParams3

class MutableConnectionHistoryItem(
    key: String,
    data: Connection,
) : MutableHistoryItem<Connection>(key, data),
    ConnectionHistoryItem {

    override var roles = 0
        private set

    /**
     * Evaluated once at construction from the minutes between now and the arrival, using the same
     * two-hour span as getExpireTimeMillis; afterwards only setExpired changes it.
     */
    override var isExpired: Boolean = MyCalendar().getDiffInMinutesTo(ConnectionUtils.arrivalCalendar(data)).toInt() > 120
        private set

    override var request: RequestParams3? = null
        private set

    override var requestTimestamp: MyCalendar? = null
        private set

    fun addRoles(roles: Int) = apply {
        this.roles = this.roles or roles
    }

    fun getExpireTimeMillis() = ConnectionUtils.arrivalCalendar(data).timeInMillis + 60 * 60 * 2 * 1000L

    /**
     * True only if every requested bit is set: with roles 0b101, 0b100 passes and 0b110 fails; 0
     * always passes.
     */
    override fun hasRoles(roles: Int): Boolean {
        return this.roles and roles == roles
    }

    fun removeRoles(roles: Int) = apply {
        this.roles = this.roles and roles.inv()
    }

    fun setExpired(expired: Boolean) = apply {
        this.isExpired = expired
    }

    fun setRequest(request: RequestParams3?) = apply {
        this.request = request
    }

    fun setRequestTimestamp(requestTimestamp: MyCalendar?) = apply {
        this.requestTimestamp = requestTimestamp
    }

    companion object
}
