package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** An empty slot or row element: it only takes its share of the space. */
data class EmptySlotContent(
    override val rowWeight: Int,
    override val padding: PaddingValues = PaddingValues(0.dp),
) : ContentLambda
