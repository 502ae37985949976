package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIHimMatchLine @JvmOverloads constructor(
    var dirRefL: List<Int> = emptyList(),
    /**
     * List of HIM message IDs affecting this line.
     */
    var himIdL: List<String> = emptyList(),
    /**
     * Lines without a linear route.
     */
    var noLineL: List<HCIHimMatchNoLine> = emptyList(),
    var cat: String? = null,
    /**
     * Supplementary transport identifier
     */
    var cls: Int = 0,
    var isLine: Boolean = true,
    var lineId: String? = null,
    /**
     * long presentation of the line number
     */
    var lineLong: String? = null,
    /**
     * short presentation of the line number
     */
    var lineShort: String? = null,
    var name: String? = null,
    var numAffJrn: Int = 0,
    /**
     * operator name
     */
    var op: String? = null,
    /**
     * Product ID of the line
     */
    var pid: String? = null,
)
