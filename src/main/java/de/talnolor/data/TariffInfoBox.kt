/*
 * Carries serializable tariff box data and exposes its messages by index through
 * ChildMessageHolder.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so serialized input may omit any field.
 */
@Serializable
data class TariffInfoBox(
    val messages: List<Message> = ArrayList(),
    val fareSetList: Collection<TariffFareSet>? = null,
    val title: String? = null,
    val externalContent: ExternalContentObject? = null,
    val subline: String? = null,
    val description: String? = null,
    val icon: String? = null,
    val price: TariffPrice? = null,
    val fromSection: SectionSelector = SectionSelector(),
    val toSection: SectionSelector = SectionSelector(),
) : ChildMessageHolder {

    /**
     * An out-of-range index, such as 2 on a two-message list, yields null rather than throwing.
     */
    override fun getMessage(item: Int): Message? {
        return messages.getOrNull(item)
    }

    override fun getMessageCount() = messages.size

}
