package app.core

import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.layout.PaddingValues

/**
 * An animated image in a header slot: the image, how it moves (animation) and how each run repeats.
 */
data class SlotIconContent(
    val image: ImageData,
    val animation: Animation,
    val repeatMode: RepeatMode,
    override val rowWeight: Int,
    override val padding: PaddingValues,
) : ContentLambda
