package app.core

import android.view.Window
import de.talnolor.tooltip.TooltipBuilder

/**
 * An activity that hosts screens with menu actions and their tooltips.
 */
interface ActionHost {
    fun createTooltipHelper(win: Window): TooltipBuilder?

    fun createTooltipBuilder(win: Window): TooltipBuilder? = createTooltipHelper(win)
}
