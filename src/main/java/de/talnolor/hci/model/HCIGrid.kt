/*
 * Serializable grid: column and row counts, content type, item list and an optional title.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIGrid @JvmOverloads constructor(
    var nCols: Int,

    var nRows: Int,

    var type: HCIGridContentType,

    var itemL: List<HCIGridItem>,

    var title: String? = null,
)
