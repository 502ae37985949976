package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.time.Duration

/**
 * A row of dots in a header slot, one of them highlighted (selectedColor, selectedDotSize) in
 * turn: the highlight moves one dot per interval, backwards when reverse.
 */
data class SecurityDotsConfig(
    val dotCount: Int,
    val color: Color,
    val selectedColor: Color,
    val dotSize: Dp,
    val selectedDotSize: Dp,
    val spacing: Dp,
    val interval: Duration,
    val reverse: Boolean,
    override val rowWeight: Int,
    override val padding: PaddingValues,
) : ContentLambda
