/*
 * Serializable warning record with an integer code, optional ctx text, and idx and puic integers,
 * where every number defaults to zero.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIHimMatchWarning @JvmOverloads constructor(
    @SerialName("code")
    var code: Int = 0,

    @SerialName("ctx")
    var ctx: String? = null,

    @SerialName("idx")
    var idx: Int = 0,

    @SerialName("puic")
    var puic: Int = 0
)
