/*
 * Serializable service result that holds a list of HCILine objects; every property defaults to
 * null or an empty list.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LineGeoPos @JvmOverloads constructor(
   var common: HCICommon? = null,

   var lineL: List<HCILine> = emptyList(),

   var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
