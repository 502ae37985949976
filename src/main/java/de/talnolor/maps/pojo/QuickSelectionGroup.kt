package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * A button of the mobility map's quick selection bar with the items it switches. A group whose
 * button modifies the settings switches its items; otherwise only the group itself is toggled.
 */
@Serializable
data class QuickSelectionGroup(
    val id: String = "",
    val nameKey: String? = null,
    val talkbackKey: String? = null,
    val iconKey: String? = null,
    val quickSelectionItem: List<QuickSelectionItem> = emptyList(),
    val enabled: Boolean = true,
    val validated: Boolean = false,
    val buttonModifiesSettings: Boolean = true,
    /** The group has a button in the map's shortcut bar. */
    val shortcut: Boolean = true,
) {
    val allItemsEnabled: Boolean
        get() = quickSelectionItem.all { it.enabled }

    fun isItemEnabled(item: QuickSelectionItem): Boolean =
        item.enabled && (buttonModifiesSettings || enabled)

    fun isGroupEnabled(): Boolean = if (buttonModifiesSettings) allItemsEnabled else enabled
}
