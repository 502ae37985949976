/*
 * Serializable grid cell holding a column and row, a content list, an integer list and two
 * optional colors.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers constructors that omit the defaulted trailing parameters.
 */
@Serializable
public open class HCIGridItem @JvmOverloads constructor(
    public var col: Int,
    public var row: Int,
    public var cntL: List<HCIMessageContentType> = emptyList(),
    public var remL: List<Int> = emptyList(),
    public var txtC: HCIColor? = null,
    public var txtCDM: HCIColor? = null,
)
