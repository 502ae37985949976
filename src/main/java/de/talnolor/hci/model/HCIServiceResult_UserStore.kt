/*
 * Serializable store result carrying one required HCIUser plus optional technical messages.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_UserStore @JvmOverloads constructor(
    var user: HCIUser,
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
