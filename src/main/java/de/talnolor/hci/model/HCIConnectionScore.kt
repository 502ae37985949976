/*
 * Mutable serializable record whose three properties have no defaults, so every one must be
 * supplied.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIConnectionScore(
    var score: Long,
    var scoreS: String,
    var conRefL: List<Int>,
)
