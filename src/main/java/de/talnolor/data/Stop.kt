/*
 * Stop is an immutable, JSON-serializable record of one stop on a route: its location, scheduled
 * and real-time arrival and departure times, platforms, status flags and the messages it exposes
 * through ChildMessageHolder. When decoding, each property also accepts the short key named in its
 * JsonNames annotation.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Missing keys fall back to the defaults, such as -1 for times and null for platforms;
 * JvmOverloads gives Java callers constructor overloads that omit trailing defaulted parameters.
 */
@Serializable
data class Stop @JvmOverloads constructor(
    @Serializable(with = LocationContentSerializer::class)
    @JsonNames("loc")
    val location: Location,
    @JsonNames("arrTime")
    val arrivalTime: Int = -1,
    @JsonNames("depTime")
    val departureTime: Int = -1,
    @JsonNames("arrRT")
    val rtArrivalTime: Int = -1,
    @JsonNames("depRT")
    val rtDepartureTime: Int = -1,
    @JsonNames("arrPl")
    val arrivalPlatform: Platform? = null,
    @JsonNames("depPl")
    val departurePlatform: Platform? = null,
    @JsonNames("arrPlCh")
    val hasArrivalPlatformChange: Boolean = false,
    @JsonNames("depPlCh")
    val hasDeparturePlatformChange: Boolean = false,
    @JsonNames("arrApprDel")
    val hasArrivalApproxDelay: Boolean = false,
    @JsonNames("depApprDel")
    val hasDepartureApproxDelay: Boolean = false,
    @JsonNames("arrCancel")
    val isArrivalCanceled: Boolean = false,
    @JsonNames("depCancel")
    val isDepartureCanceled: Boolean = false,
    @JsonNames("addStop")
    val isAdditionalStop: Boolean = false,
    val arrivalDelayColor: Int = 0,
    val departureDelayColor: Int = 0,
    @JsonNames("arrHideTime")
    val isArrivalHideTime: Boolean = false,
    @JsonNames("depHideTime")
    val isDepartureHideTime: Boolean = false,
    @Serializable(with = MessageListSerializer::class)
    @JsonNames("msg")
    private val messages: List<Message> = emptyList()
) : ChildMessageHolder {

    /**
     * Builds a new list, so a stop holding 2 messages yields a copy holding 3 while the receiver
     * keeps 2.
     */
    fun withMessage(message: Message): Stop = copy(
        messages = messages + message
    )

    /**
     * Valid indexes run from 0 up to getMessageCount() minus 1.
     */
    override fun getMessage(item: Int): Message = messages[item]

    override fun getMessageCount(): Int = messages.size

}
