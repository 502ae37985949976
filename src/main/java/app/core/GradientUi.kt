package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

/** A gradient as a header row element or background, by the name the row composable uses. */
typealias GradientBackground = GradientUi

/**
 * Implements both ContentLambda and Background, so it can fill either role.
 */
data class GradientUi(
    val colors: List<Color>,
    val direction: Gradient.Direction,
    override val rowWeight: Int,
    override val padding: PaddingValues
): ContentLambda, Background
