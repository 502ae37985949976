/*
 * Serializable group of tariff info boxes with an optional caption that serves its own messages by
 * index and hands its boxes out as child message holders.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import app.core.TripLike
import kotlinx.serialization.Serializable

@Serializable
data class TariffInfoBoxGroup(
    val messages: List<Message> = arrayListOf(),
    val caption: String? = null,
    val tariffInfoBoxList: List<TariffInfoBox> = arrayListOf()
) : TripLike {
    override fun getMessage(item: Int): Message? {
        // Returns null instead of throwing for negative or out-of-range indexes.
        return messages.getOrNull(item)
    }

    override fun getMessageCount(): Int {
        return messages.size
    }

    override fun getChildMessageHolders(): List<ChildMessageHolder> {
        // Builds a new list copy on each call.
        return tariffInfoBoxList.toMutableList()
    }
}
