/*
 * Holds a serializable result made of polyline groups, a journey list, a geographic rectangle,
 * technical messages and date and time strings, as a subclass of HCIServiceResult.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a key leaves that property null or an
 * empty list.
 */
@Serializable
open class HCIServiceResult_JourneyCourse(
        var common: HCICommon? = null,
        var edgePolys: List<HCIPolylineGroup> = emptyList(),
        var jnyL: List<HCIJourney> = emptyList(),
        var mainPoly: HCIPolylineGroup? = null,
        var rect: HCIGeoRect? = null,
        var techMsgL: List<String> = emptyList(),
        var date: String? = null,
        var time: String? = null
) : HCIServiceResult()
