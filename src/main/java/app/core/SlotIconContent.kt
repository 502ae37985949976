package app.core

import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.layout.PaddingValues

/**
 * An animated image in a header slot: the image (a), how it moves (b) and how each run repeats (c).
 */
data class SlotIconContent(
    val a: ImageData,
    val b: Animation,
    val c: RepeatMode,
    override val rowWeight: Int,
    override val padding: PaddingValues,
) : ContentLambda
