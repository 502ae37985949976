/*
 * Serializable user-search result; userL has no default, so every caller must supply it.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_UserSearch @JvmOverloads constructor(
    var techMsgL: List<String> = emptyList(),
    var userL: List<HCIUser>
) : HCIServiceResult()
