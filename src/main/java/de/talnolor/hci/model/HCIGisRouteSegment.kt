/*
 * Holds one route segment as a mutable, serializable record of edge and message lists, an integer
 * list, optional text and number fields, and three enum fields, each defaulted so an empty segment
 * can be built.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIGisRouteSegment @JvmOverloads constructor(

    var edgeL: List<HCIGisEdge> = emptyList(),

    var msgL: List<HCIMessage> = emptyList(),

    var rRefL: List<Int> = emptyList(),

    var dirTx: String? = null,

    var dist: Int? = null,

    var durS: String? = null,

    var icoX: Int? = null,

    var man: HCIGisManoeuvre = HCIGisManoeuvre.NO,

    var manTx: String? = null,

    var name: String? = null,

    var ori: HCIGisOrientation = HCIGisOrientation.U,

    var polyE: Int? = null,

    var polyS: Int? = null,

    var rNum: String? = null,

    var rType: HCIGisRoadType = HCIGisRoadType.U,

    var targetName: String? = null,
)
