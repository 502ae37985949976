/*
 * Serializable service result that carries a single nullable HCILine, with nullable common data
 * and a techMsgL string list.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_LineDetails @JvmOverloads constructor(
   var common: HCICommon? = null,

   var line: HCILine? = null,

   var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
