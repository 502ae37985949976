package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** How a header text is drawn (SimpleTextComposable). */
data class TextProperties(
    val color: Color,
    val fontSize: TextUnit,
    val bold: Boolean,
    val italic: Boolean,
    val textAlign: TextAlign,
    val alpha: TextEffects.Animation,
    val border: TextEffects.Border,
)
