package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A ticket's price, as formatted text, in a header slot. */
data class SlotPriceContent(
    val price: String,
    val style: TextProperties,
    override val rowWeight: Int,
    override val padding: PaddingValues,
) : ContentLambda

@Composable
fun SlotPriceComposable(content: SlotPriceContent, modifier: Modifier = Modifier) =
    SimpleTextComposable(content.price, content.style, modifier)
