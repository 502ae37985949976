/*
 * Mutable serializable record that nests direction, journey and product-graph objects beside
 * integer lists and nullable scalar fields.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field gives an empty list or null,
 * and Java callers get shorter constructor overloads.
 */
@Serializable
public open class HCILine @JvmOverloads constructor
    (
    public var dirJnyL: List<HCILineDirection> = emptyList(),

    public var dirRefL: List<Int> = emptyList(),

    public var jnyL: List<HCIJourney> = emptyList(),

    public var locStartEndRefL: List<Int> = emptyList(),

    public var locStopRefL: List<Int> = emptyList(),

    public var prodGraphL: List<HCIProductGraph> = emptyList(),

    public var lineId: String? = null,

    public var locX: Int? = null,

    public var prodX: Int? = null,

    public var regS: String? = null
)
