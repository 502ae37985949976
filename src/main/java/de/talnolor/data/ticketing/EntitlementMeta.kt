/*
 * Room entity and serializable record for one entitlement's display and validity data, stored in
 * table entitlementMeta. Its two derived flags are lazy and kept out of Room by @delegate:Ignore,
 * so each is computed once per instance on first read and is not recomputed later.
 */
package de.talnolor.data.ticketing

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import de.talnolor.data.MyCalendar
import de.talnolor.spf.service.UsageClientMessage
import de.talnolor.ticketing.TicketOption
import app.core.LoadingState as EntitlementLoadingState
import app.core.ProductCategory as EntitlementBookeeType
import app.core.TicketStatus as EntitlementStatus
import de.talnolor.app.MainConfig
import java.util.Calendar
import kotlinx.serialization.Serializable

@Entity(tableName = "entitlementMeta")
@Serializable
data class EntitlementMeta (
    @PrimaryKey val id: String,
    val sortingIndex: Int = -1,
    val name: String? = null,
    val info: String? = null,
    val price: String? = null,
    val providerIconUrl: String? = null,
    val loadURL: String? = null,
    val errorURL: String? = null,
    val entitlementObjectType: EntitlementType? = null,
    val loadingState: EntitlementLoadingState? = null,
    val httpStatus: Int = 0,
    val purchasedAt: Long = 0L,
    val validFrom: Long = 0L,
    val validUntil: Long = 0L,
    val entitlementStatus: EntitlementStatus? = null,
    val bookingId: String? = null,
    val entitlementOptions: List<TicketOption> = emptyList(),
    val displayState: UsageClientMessage? = null,
    var bookeeType: EntitlementBookeeType? = EntitlementBookeeType.UNKNOWN
) {
    @delegate:Ignore
    val isExpired by lazy {
        // With this config flag on, only the status counts: EXPIRED or CANCELLED means expired,
        // and the validity times are ignored.
        if (MainConfig.getInstance().getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)) {
            entitlementStatus == EntitlementStatus.EXPIRED || entitlementStatus == EntitlementStatus.CANCELLED
        } else {
            // Without remote storage, expiry is derived from the validity times
            if (validUntil > 0L) {
                // Expired once one hour has passed after validUntil.
                MyCalendar(validUntil).plusHours(1).isBeforeNow()
            } else if (validFrom > 0L) {
                // With only validFrom set, the cutoff is 23:59:59 of the following day: a ticket
                // valid from day D expires after D+1 23:59:59.
                MyCalendar(validFrom).set(Calendar.HOUR_OF_DAY, 23).set(Calendar.MINUTE, 59).set(Calendar.SECOND, 59).addDays(1).isBeforeNow()
            } else {
                // With both times left at the default 0, it never counts as expired.
                false
            }
        }
    }

    /**
     * True for every other bookeeType, including null and the UNKNOWN default; reassigning
     * bookeeType after the first read leaves this flag unchanged.
     */
    @delegate:Ignore
    val isBooking by lazy { bookeeType != EntitlementBookeeType.TICKET && bookeeType != EntitlementBookeeType.SUBSCRIPTION }
}
