/*
 * Serializable time format whose three fields are all nullable and default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCITimeFormat @JvmOverloads constructor(
    var styleX: Int? = null,
    var txt: String? = null,
    var txtA: String? = null
)
