package app.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacings for its compose screens. */
data class TalnolorDimensions(val spacing: Spacing = Spacing()) {
    /** The space between the items of a row and before a list's dividers. */
    val itemSpacing: Dp get() = spacing.horizontal

    /** The space around the content of a panel. */
    val contentPadding: Dp get() = spacing.horizontal

    val horizontalPadding: Dp get() = spacing.horizontal

    val verticalPadding: Dp get() = spacing.vertical

    /** The least height of a list item, large enough to be tapped. */
    val minItemHeight: Dp get() = 48.dp

    /** The space around content: beside it and above and below it. */
    data class Spacing(val horizontal: Dp = 16.dp, val vertical: Dp = 8.dp)
}
