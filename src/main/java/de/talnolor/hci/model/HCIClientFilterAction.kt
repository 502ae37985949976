/*
 * Serializable action combining change entries and condition entries; both lists default to empty
 * and condMode defaults to AND.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIClientFilterAction @JvmOverloads constructor(
    var chgFltrL: List<HCIClientFilterActionChange> = listOf(),
    var condFltrL: List<HCIClientFilterActionCondition> = listOf(),
    var condMode: HCIClientFilterActionConditionMode = HCIClientFilterActionConditionMode.AND,
)
