package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

/**
 * Implements both ContentLambda and Background, so it can fill either role.
 */
data class GradientUi(
    val colors: List<Color>,
    val direction: Gradient.GradientDirection,
    override val rowWeight: Int,
    override val padding: PaddingValues
): ContentLambda, Background
