/*
 * Holds one day segment of a model read and written by kotlinx.serialization. The constructor
 * parameters are the serialized fields, and SerialName maps each one to its wire name. Every
 * public property delegates to one of those private backing fields, along with a list of version
 * strings. The public properties are delegated and have no backing field of their own, so
 * kotlinx.serialization skips them and the wire form goes only through the underscore fields.
 */
package de.talnolor.hci.model

import app.core.mutableSpikeyConstraintedProperty
import app.core.mutableSpikeyConstraintedPropertyWithDefault

/**
 * Every constructor parameter has a default, so JvmOverloads lets Java callers build an empty
 * segment with no arguments or pass only the leading fields. A key missing from the input also
 * falls back to these defaults.
 */
@kotlinx.serialization.Serializable
open class HCIDaySegment @JvmOverloads constructor(
    @kotlinx.serialization.SerialName("bestPrice")
    private var _bestPrice: HCITariffPrice? = null,

    @kotlinx.serialization.SerialName("conRefL")
    private var _conRefL: List<Int> = emptyList(),

    @kotlinx.serialization.SerialName("fromDate")
    private var _fromDate: String? = null,

    @kotlinx.serialization.SerialName("fromTime")
    private var _fromTime: String? = null,

    @kotlinx.serialization.SerialName("id")
    private var _id: String? = null,

    @kotlinx.serialization.SerialName("isCompletePrice")
    private var _isCompletePrice: Boolean? = null,

    @kotlinx.serialization.SerialName("segmentHeightIndicator")
    private var _segmentHeightIndicator: Int? = null,

    @kotlinx.serialization.SerialName("tbpState")
    private var _tbpState: Int? = null,

    @kotlinx.serialization.SerialName("toDate")
    private var _toDate: String? = null,

    @kotlinx.serialization.SerialName("toTime")
    private var _toTime: String? = null,

    ) {
    // Each accessor is backed by its serialized field and tied to the listed protocol versions.
    var bestPrice by mutableSpikeyConstraintedProperty(
        ::_bestPrice,
        "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    /**
     * Unlike the other fields, this list is non-null, and the delegate variant gets emptyList() as
     * its default, matching the backing field's own default.
     */
    var conRefL by mutableSpikeyConstraintedPropertyWithDefault(
        emptyList(), ::_conRefL,
        "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    /**
     * Dates and times stay raw strings, and nothing in this class parses them, checks their format
     * or checks that the from values come before the to values.
     */
    var fromDate by mutableSpikeyConstraintedProperty(
        ::_fromDate,
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    var fromTime by mutableSpikeyConstraintedProperty(
        ::_fromTime,
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    var id by mutableSpikeyConstraintedProperty(
        ::_id,
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    /**
     * Nullable, so an absent flag (null) stays distinct from an explicit false.
     */
    var isCompletePrice by mutableSpikeyConstraintedProperty(
        ::_isCompletePrice,
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    /**
     * A missing value stays null here rather than becoming 0.
     */
    var segmentHeightIndicator by mutableSpikeyConstraintedProperty(
        ::_segmentHeightIndicator,
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    /**
     * This list has nine versions and leaves out DB.R20.08.a, which every other property in the
     * class lists.
     */
    var tbpState by mutableSpikeyConstraintedProperty(
        ::_tbpState,
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    /**
     * Pairs with fromDate and fromTime above and lists the same ten versions.
     */
    var toDate by mutableSpikeyConstraintedProperty(
        ::_toDate,
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    var toTime by mutableSpikeyConstraintedProperty(
        ::_toTime,
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

}
