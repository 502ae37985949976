/*
 * Serializable pairing of lang and name strings; neither has a default, so decoding requires both
 * fields.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIGroupName(
    var lang: String,
    var name: String
)
