package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Drawable line style.
 *
 * @param eIcoX Display selected icon at the end of the line
 * @param sIcoX Display selected icon at the start of the line / beginning of the displayed edge
 */
@Serializable
public open class HCIDrawableLineStyle @JvmOverloads constructor(
    /**
     * Background of the line.
     */
    public var bg: HCIColor? = null,
    /**
     * The background color of the line in dark mode.
     */
    public var bgDM: HCIColor? = null,
    /**
     * Border of the line.
     */
    public var brd: HCIColor? = null,
    /**
     * The border color of the line in dark mode.
     */
    public var brdDM: HCIColor? = null,
    /**
     * Display selected icon at the end of the line
     */
    public var eIcoX: Int? = null,
    /**
     * Display selected icon at the start of the line / beginning of the displayed edge
     */
    public var sIcoX: Int? = null,
    /**
     * Style of the line. Values: [SOLID,DOT,DASH,GAP]
     */
    public var type: HCIDrawableLineStyleType = HCIDrawableLineStyleType.SOLID,
    /**
     * Z index of the line.
     */
    public var zIdx: Int? = null
)
