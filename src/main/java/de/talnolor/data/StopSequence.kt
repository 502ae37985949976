/*
 * A serializable trip record that acts as its own list of stops by delegating List to the private
 * stops list, and exposes journey properties and trip messages through TripLike. Messages are read
 * by index, and the same stops also serve as child message holders.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import app.core.TripLike
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the input; absent ones decode to empty lists, -1 or
 * false, and directions use a custom serializer.
 */
@Serializable
class StopSequence(
    @SerialName("depDate")
    val departureDate: MyCalendar? = null,
    @SerialName("stops")
    private val stops: List<Stop> = emptyList(),
    @SerialName("opDays")
    val operationDays: List<JourneyProperty<OperationDays>> = emptyList(),
    @SerialName("names")
    val names: List<JourneyProperty<String>> = emptyList(),
    @Serializable(with = JourneyPropertyListSerializer::class)
    @SerialName("dirs")
    val directions: List<JourneyProperty<String>> = emptyList(),
    @SerialName("prevStop")
    val previousStopIndex: Int = -1,
    @SerialName("prog")
    val progress: Int = -1,
    @SerialName("isOffline")
    val isOffline: Boolean = false,
    @SerialName("messages")
    private val messages: List<Message> = emptyList(),
) : List<Stop> by stops, TripLike {

    /**
     * getOrNull turns an out-of-range index into null, so item 2 with two messages gives null
     * rather than an exception.
     */
    override fun getMessage(item: Int): Message? = messages.getOrNull(item)
    override fun getMessageCount() = messages.size
    /**
     * Each Stop is a ChildMessageHolder, so the list is returned as it is.
     */
    override fun getChildMessageHolders(): List<ChildMessageHolder> = stops
}
