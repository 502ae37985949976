package app.core

/**
 * How a screen uses the campaign containers above and below it: [placement] is the screen's campaign placement,
 * or [TrmCampaigns.HIDE_CONTAINERS].
 */
open class ActionMenuState(@JvmField val placement: Int)
