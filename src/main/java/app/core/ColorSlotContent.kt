package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

/** A slot, row element or background filled with one colour. */
data class ColorSlotContent(
    val color: Color,
    override val rowWeight: Int,
    override val padding: PaddingValues,
) : ContentLambda, Background
