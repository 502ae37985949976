package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * One tab of a tabbed screen part (history, messages, saved trips): its [key], title and icon
 * (0: none), and the fragment it shows.
 */
class TabItem(
    val key: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val fragment: Fragment?,
)
