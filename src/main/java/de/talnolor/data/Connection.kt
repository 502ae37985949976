/*
 * Models one journey as an ordered list of sections plus metadata, and serves its stops, messages
 * and sections through TripLike and MessageContainer. Identity rests on a checksum: equals and
 * hashCode compare only that string, which is the delivered value when present and otherwise
 * computed lazily through ConnectionUtils. Tariff data is the only state that changes after
 * construction, and updateTariff sets it together with its updated flag.
 */
package de.talnolor.data

import de.talnolor.data.TalnolorDataTypes.Alternatives
import de.talnolor.data.TalnolorDataTypes.ChangeRating
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType
import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.TalnolorDataTypes.ReservationState
import de.talnolor.data.TalnolorDataTypes.SubscriptionState
import app.core.ChildMessageHolder
import app.core.ConnectionUtils
import app.core.MessageContainer
import app.core.TripLike
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Connection(
    val departureDate: MyCalendar,
    val sections: List<ConSection>,
    override val duration: Int,
    override val distance: Int = -1,
    val usableTime: Int = -1,
    val transferCount: Int,
    val operationDays: OperationDays? = null,
    val ecoInformation: EcoInformation = EcoInformation(),
    val id: String? = null,
    val gisType: ConnectionGisType? = null,
    val reconstructionKey: String? = null,
    val rtBadElementIndex: Int = -1,
    val problemState: ProblemState? = null,
    val alternativeState: Alternatives? = null,
    val changeRating: ChangeRating = ChangeRating.NO_INFO,
    @SerialName("connectionSubscriptionState") val connectionSubscriptionState: SubscriptionState = SubscriptionState.NO,
    @SerialName("intervalSubscriptionState") val intervalSubscriptionState: SubscriptionState = SubscriptionState.NO,
    @SerialName("tariff") private var _tariff: TariffData? = null,
    @SerialName("isSearchOnTripAllowed") val isSearchOnTripAllowed: Boolean = false,
    val sotState: SotState? = null,
    val reservationState: ReservationState = ReservationState.UNKNOWN,
    @SerialName("checksum") private val _checksum: String? = null,
    @SerialName("checksumAnyDay") private val _checksumAnyDay: String? = null,
    @SerialName("isTariffDataUpdated") private var _isTariffDataUpdated: Boolean = false,
    val error: ConnectionErrorType = ConnectionErrorType.OK,
    val isRideable: Boolean = true,
    val isReconstructed: Boolean = false,
    val viaLocations: List<Stop> = emptyList(),
    private val messages: List<Message> = emptyList()
) : TripLike, MessageContainer {
    val tariff: TariffData? get() = _tariff

    // Falls back to a locally computed checksum when none was delivered
    val checksum: String
        get() = _checksum ?: checksumFallback

    // Computed at most once per instance, on first read of checksum, and only when no checksum was
    // delivered; as a delegated property it is not serialized.
    private val checksumFallback by lazy {
        ConnectionUtils.computeChecksum(this, ConnectionChecksumType.NORMAL)
    }

    val checksumAnyDay: String
        get() = _checksumAnyDay ?: checksumAnyDayFallback

    // Same lazy rule as the normal fallback, but computed with the ANYDAY checksum type.
    private val checksumAnyDayFallback by lazy {
        ConnectionUtils.computeChecksum(this, ConnectionChecksumType.ANYDAY)
    }

    val isTariffDataUpdated get() = _isTariffDataUpdated

    // The copy gets the same constructor values, with lists shared rather than duplicated, but its
    // own empty lazy caches, so a fallback checksum is computed again on first use.
    fun copyJvm() = this.copy()

    // Replaces data-class equality: two connections whose tariffs or other fields differ still
    // count as equal when their checksums match, and reading checksum here may trigger the
    // fallback computation.
    override fun equals(other: Any?): Boolean {
        return other is Connection && other.checksum == checksum
    }

    override fun hashCode(): Int {
        return checksum.hashCode()
    }

    // Throws NoSuchElementException when sections is empty, as does departureStop.
    override val arrivalStop: Stop
        get() = sections.last().arrivalStop

    override val departureStop: Stop
        get() = sections.first().departureStop

    override fun getChildMessageHolders(): List<ChildMessageHolder> =
        sections
    // An index outside 0 until getMessageCount() throws IndexOutOfBoundsException.
    override fun getMessage(item: Int): Message = messages[item]

    override fun getMessageCount(): Int = messages.size

    fun getSection(item: Int) = sections[item]

    val sectionCount: Int get() = sections.size

    // Passing null clears the tariff and resets the updated flag to false.
    fun updateTariff(data: TariffData?) {
        _tariff = data
        _isTariffDataUpdated = data != null
    }

    // Returns the first section whose secId matches; a null id yields null without searching.
    fun getSection(secId: String?): ConSection? {
        if (secId != null) {
            return sections.find { it.secId == secId }
        }
        return null
    }

    companion object {
        const val ID_MASTERCON_0 = "MASTERCON-0"

        /** A connection of [section] alone (dated today), to show one section as a trip of its own. */
        @JvmStatic
        fun create(section: ConSection) =
            Connection(MyCalendar(), listOf(section), duration = section.duration, distance = section.distance, transferCount = 0)
    }
}
