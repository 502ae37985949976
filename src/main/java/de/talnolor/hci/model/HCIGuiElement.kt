package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Represents a UI element
 * @param type Type of the UI element
 * @param optL Options to choose from
 * @param subElmL Sub elements
 * @param caption Caption of the UI element
 * @param defOptX Index of the [optL] option that is currently chosen
 * @param icoX Index of the icon
 * @param id ID of the UI element
 * @param state State of the UI element
 * @param text text or button label
 */
@Serializable
class HCIGuiElement @JvmOverloads constructor(
    var type: HCIGuiElementType,
    var optL: List<HCIGuiElementOption> = emptyList(),
    var subElmL: List<Int> = emptyList(),
    var caption: String? = null,
    var defOptX: Int? = null,
    var icoX: Int? = null,
    var id: String? = null,
    var state: HCIGuiElementState = HCIGuiElementState.A,
    var text: String? = null
)
