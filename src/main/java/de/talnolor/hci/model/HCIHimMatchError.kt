package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Error Description.
 *
 * @param code Error code.
 * @param ctx Error Context (optional).
 * @param idx Match index (optional, for single match request: 0).
 * @param puic MatchItem (optional).
 */
@Serializable
open class HCIHimMatchError @JvmOverloads constructor(
    var code: Int = 0,
    var ctx: String? = null,
    var idx: Int = 0,
    var puic: Int = 0
)
