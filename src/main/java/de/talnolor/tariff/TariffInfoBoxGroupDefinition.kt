/*
 * Serializable group of an optional caption, tariff info box definitions and messages, exposed
 * through TripLike so callers read messages by index and descend into each box definition as a
 * child holder.
 */
package de.talnolor.tariff

import de.talnolor.data.Message
import app.core.TripLike
import kotlinx.serialization.Serializable

@Serializable
data class TariffInfoBoxGroupDefinition(val caption: String? = null,
                                        val tariffInfoBoxDefinitions: List<TariffInfoBoxDefinition> = mutableListOf(),
                                        val messages: List<Message> = mutableListOf()) : TripLike {

    /**
     * An index out of range, negative included, yields null instead of throwing.
     */
    override fun getMessage(index: Int): Message? = messages.getOrNull(index)

    override fun getMessageCount(): Int = messages.size

    override fun getChildMessageHolders(): List<TariffInfoBoxDefinition> = tariffInfoBoxDefinitions
}
