/*
 * Serializable subclass of HCIServiceResult holding optional common data, journey and message
 * lists, and three optional strings.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so JvmOverloads also gives Java callers a no-argument
 * constructor.
 */
@Serializable
open class HCIServiceResult_MatchMe @JvmOverloads constructor(
    var common: HCICommon? = null,
    var jnyL: List<HCIJourney> = listOf(),
    var techMsgL: List<String> = listOf(),
    var fpB: String? = null,
    var fpE: String? = null,
    var planrtTS: String? = null,
) : HCIServiceResult()
