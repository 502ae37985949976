package app.core

import androidx.annotation.ArrayRes

/**
 * The array resources that define the tooltips: their keys, texts, how often each shows, and the drawer items
 * they highlight.
 */
class ActionBarTooltipKeys(
    @ArrayRes val keys: Int,
    @ArrayRes val texts: Int,
    @ArrayRes val countLimits: Int,
    @ArrayRes val drawerItemsToHighlight: Int,
)
