package app.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacings for its compose screens. */
data class TalnolorDimensions(val spacing: Spacing = Spacing()) {
    /** The space around content: beside it and above and below it. */
    data class Spacing(val horizontal: Dp = 16.dp, val vertical: Dp = 8.dp)
}
