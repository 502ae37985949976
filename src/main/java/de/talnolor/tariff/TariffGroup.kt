/*
 * Serializable tariff group that offers its tariff definitions as child message holders and its
 * own messages through the TripLike index and count accessors; the message list defaults to empty,
 * so the count is then zero.
 */
package de.talnolor.tariff

import de.talnolor.data.Message
import app.core.ListUtils2
import app.core.TripLike
import kotlinx.serialization.Serializable

@Serializable
data class TariffGroup(
    val name: String?,
    val desc: String?,
    val tariffDefinitions: List<TariffDefinition>,
    val icon: String?,
    val messages: List<Message?> = ArrayList()
) : TripLike {
    override fun getChildMessageHolders(): List<TariffDefinition> {
        return tariffDefinitions
    }

    /**
     * Index lookup is handed to ListUtils2.getOrNull rather than indexing the list directly.
     */
    override fun getMessage(item: Int): Message? {
        return ListUtils2.getOrNull(item, messages)
    }

    override fun getMessageCount(): Int {
        return messages.size
    }
}
