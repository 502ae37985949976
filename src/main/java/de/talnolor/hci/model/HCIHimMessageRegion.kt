package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * A region where information messages are relevant.
 */
@Serializable
public open class HCIHimMessageRegion @JvmOverloads public constructor(
    /**
     * Coordinate of the icon.
     */
    public var icoCrd: HCICoord? = null,
    /**
     * Indices of associated messages.
     */
    public var msgRefL: List<Int> = emptyList(),
    /**
     * The PolylineGroup the information message is related to.
     */
    public var polyG: HCIPolylineGroup? = null,
    /**
     * The type references of the associated polylines.
     */
    public var polyTypeL: List<Boolean> = emptyList(),
    /**
     * The Ring the message is related to.
     */
    public var ring: HCIGeoRing? = null,
    /**
     * Icon index.
     */
    public var icoX: Int? = null,
    /**
     * Identifier of this region.
     */
    public var id: String? = null,
    /**
     * Region name for display.
     */
    public var name: String? = null,
)
