/*
 * Holds one serializable response record whose only required field is its version, with optional
 * graph, view and extension parts, lists of service result frames and messages, and error details.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIResult @JvmOverloads constructor(
    var ver: HCIVersion,
    var cInfo: HCIClientInfo? = null,

    var graph: HCIGraph? = null,
    var subGraph: HCISubGraph? = null,

    var svcResL: List<HCIServiceResultFrame> = emptyList(),
    var techMsgL: List<String> = emptyList(),
    var view: HCIView? = null,

    var err: HCICoreError = HCICoreError.OK,
    var errTxt: String? = null,
    var ext: HCIExtension? = null,

    var get: String? = null,
    var hammError: String? = null,
    var id: String? = null,
    var lang: String? = null
)
