/*
 * Serializable login result holding technical messages and a nullable uId, both defaulted.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_UserLogin @JvmOverloads constructor(
    var techMsgL: List<String> = emptyList(),
    var uId: String? = null
) : HCIServiceResult()
