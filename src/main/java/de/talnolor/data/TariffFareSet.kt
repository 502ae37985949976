/*
 * Holds a serializable tariff fare set with optional name, description and icon, start and target
 * section selectors, and messages read by index through ChildMessageHolder.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import app.core.CollectionUtils2
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a field still succeeds, giving empty
 * lists, null strings or a default SectionSelector.
 */
@Serializable
data class TariffFareSet(
    val messages: List<Message> = ArrayList(),
    val name: String? = null,
    val description: String? = null,
    val fares: List<TariffFare> = ArrayList(),
    val iconName: String? = null,
    val startSection: SectionSelector = SectionSelector(),
    val targetSection: SectionSelector = SectionSelector()
): ChildMessageHolder {
    override fun getMessage(item: Int) = CollectionUtils2.elementOrNull(item, this.messages)

    override fun getMessageCount() = messages.size
}
