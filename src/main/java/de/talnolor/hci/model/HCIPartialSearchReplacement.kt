/*
 * Serializable replacement search carrying a required ctx string and an optional supplChgTime.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIPartialSearchReplacement @JvmOverloads constructor(
    var ctx: String,
    var supplChgTime: Int? = null
)
