package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** Client-side filter parameters supporting customized filter user interfaces. */
@Serializable
class HCIClientFilterGui @JvmOverloads constructor (
    /** Description e.g. of the user interface element. */
    var desc: String? = null,
    /** X position of the icon that has to be disabled to deactivate this filter, {@code nil} if the filter
is permanently switched off. */
    var icoX: Int? = null,
    /** State of the filter: active/inactive/hidden. */
    var state: HCIClientFilterGuiState = HCIClientFilterGuiState.A,
    /** The user interface element's text, e.g. button label. */
    var txt: String? = null,
    /** The user interface element's expanded text, e.g. tooltip. */
    var txtA: String? = null,
    /** Filter type. */
    var type: HCIClientFilterGuiType = HCIClientFilterGuiType.U,
    /** Maximum zoomlevel, nil if filter is always on the screen. */
    var zoomMax: Int? = null,
    /** Minimum zoomlevel, nil if filter is always on the screen. */
    var zoomMin: Int? = null,
)
