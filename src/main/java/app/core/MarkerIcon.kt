package app.core

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** The map's own marker of the user's position: its icon, and the colour of its accuracy circle. */
class MarkerIcon(@DrawableRes val iconResId: Int, @ColorRes val accuracyColorResId: Int)
