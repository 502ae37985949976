package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Class for "HimMessageChannel"
 */
@Serializable
open class HCIHimMessageChannel @JvmOverloads constructor(
    var uRefL: List<Int> = emptyList(),
    var fDate: String? = null,
    var fTime: String? = null,
    var name: String? = null,
    var tDate: String? = null,
    var tTime: String? = null
)
