/*
 * A serializable request with required input text, where pos, type, ignoreLang and maxLoc (default
 * 5) are optional.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIServiceRequest_OneFieldSearch @JvmOverloads constructor(

    var input: String,

    var pos: HCICoord? = null,

    var type: List<HCIOneFieldSearchRequestType> = emptyList(),

    var ignoreLang: Boolean = false,

    var maxLoc: Int = 5

) : HCIServiceRequest()
