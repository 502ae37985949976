/*
 * Describes a connection history entry: the request behind it, that request's timestamp, an expiry
 * flag and a bit set of roles checked through hasRoles.
 */
package de.talnolor.data.history

import androidx.annotation.IntDef
import app.core.RequestParams3
import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar

interface ConnectionHistoryItem : HistoryItem<Connection> {
    val request: RequestParams3?
    val requestTimestamp: MyCalendar?
    val isExpired: Boolean
    @get:ConnectionRoles
    val roles: Int

    fun hasRoles(@ConnectionRoles roles: Int): Boolean

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(flag = true, value = [ROLE_ACTIVE, ROLE_SAVED_TRIP])
    annotation class ConnectionRoles

    companion object {
        /**
         * Each role is one bit, so ROLE_ACTIVE or ROLE_SAVED_TRIP gives 0x3.
         */
        const val ROLE_ACTIVE = 0x1
        const val ROLE_SAVED_TRIP = 0x2
    }
}
