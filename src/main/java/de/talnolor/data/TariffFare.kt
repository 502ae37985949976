/*
 * Holds one serializable tariff fare (texts, tickets, optional price, external content, filter
 * properties and start and target sections) and exposes its messages by position through
 * ChildMessageHolder.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import kotlinx.serialization.Serializable

@Serializable
data class TariffFare(
    val messages: List<Message> = mutableListOf(),
    val name: String? = null,
    val description: String? = null,
    val details: String? = null,

    val iconName: String? = null,

    val tickets: List<TariffTicket> = mutableListOf(),

    val price: TariffPrice? = null,

    val externalContent: ExternalContentObject? = null,
    val infoExternalContent: ExternalContentObject? = null,
    val filterProperties: Map<String, List<String>> = hashMapOf(),
    val isFromPrice: Boolean = false,
    val startSection: SectionSelector = SectionSelector(),
    val targetSection: SectionSelector = SectionSelector()

) : ChildMessageHolder {
    /**
     * Gives null rather than throwing for an index that is negative or at least the list size,
     * such as index 2 with two messages.
     */
    override fun getMessage(index: Int) = messages.getOrNull(index)
    override fun getMessageCount() = messages.size
}
