/*
 * Holds one message entry as a mutable, serializable record. Most fields are plain constructor
 * properties with defaults. Three values sit in private backing fields that serialize under the
 * names fIdx, icoX and tIdx. Callers read and write those three through public properties
 * delegated to versionedProperty, each of which receives a reference to its backing field and a
 * list of version labels.
 */
package de.talnolor.hci.model

import app.core.versionedProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers pass only type, and the omitted arguments take their defaults;
 * for example, sort starts at Int.MAX_VALUE and persist at true. The class is open, so it can be
 * subclassed.
 */
@Serializable
open class HCIMessage @JvmOverloads constructor(
    var type: HCIMessageType,
    var childRemXL: List<Int> = emptyList(),
    var cntL: List<HCIMessageContentType> = emptyList(),
    var tagL: List<HCIMessageTagType> = emptyList(),
    var txtC: HCIColor? = null,
    var txtCDM: HCIColor? = null,
    var dspl: HCIMessageDisplayType = HCIMessageDisplayType.U,
    var extCX: Int? = null,
    @SerialName("fIdx") private var _fIdx: Int? = null,
    var fLocX: Int? = null,
    var himX: Int? = null,
    @SerialName("icoX") private var _icoX: Int? = null,
    var minor: Int = 0,
    var persist: Boolean = true,
    var prio: Int = 0,
    var remX: Int? = null,
    var sort: Int = Int.MAX_VALUE,
    var sty: HCIMessageStyleType = HCIMessageStyleType.I,
    @SerialName("tIdx") private var _tIdx: Int? = null,
    var tLocX: Int? = null,
    var trfMsgX: Int? = null,
) {

    /**
     * The delegate is handed the backing property reference rather than its value, so reads and
     * writes go through versionedProperty to _fIdx. This list holds 24 labels.
     */
    var fIdx by versionedProperty(::_fIdx,
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a",
    )

    /**
     * icoX is given a single label, unlike the 24 labels passed for fIdx and tIdx.
     */
    var icoX by versionedProperty(
        ::_icoX,
        "VBB.7",
    )

    /**
     * tIdx passes the same 24 labels as fIdx, delegating to _tIdx.
     */
    var tIdx by versionedProperty(
        ::_tIdx,
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a",
    )
}
