/*
 * Holds the serializable description of an icon: paired colour fields, optional text and resource
 * strings, and shape and style values.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default (null, or U for shape and style), so decoded input may omit any
 * key.
 */
@Serializable
open class HCIIcon(
    var bg: HCIColor? = null,
    var bgDM: HCIColor? = null,
    var brd: HCIColor? = null,
    var brdDM: HCIColor? = null,
    var fg: HCIColor? = null,
    var fgDM: HCIColor? = null,
    var res: String? = null,
    var shp: HCIShapeType = HCIShapeType.U,
    var shpRes: String? = null,
    var sty: HCIStyleType = HCIStyleType.U,
    var txt: String? = null,
    var txtA: String? = null,
    var txtS: String? = null,
    var urlX: Int? = null,
    var zIdx: Int? = null
)
