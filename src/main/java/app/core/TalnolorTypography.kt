package app.core

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text style for its compose screens. */
data class TalnolorTypography(val textStyle: TextStyle = TextStyle(fontSize = 16.sp)) {
    /** The style of a section's title. */
    val heading: TextStyle get() = textStyle.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)

    /** The style of secondary text (a second line). */
    val secondaryText: TextStyle get() = textStyle.copy(fontSize = 14.sp)

    /** The style of a button's label. */
    val button: TextStyle get() = textStyle.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
}
