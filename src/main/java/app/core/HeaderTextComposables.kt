/*
 * Renders text in Compose, taking its opacity, border, color, size, weight, style and alignment
 * from a TextProperties value, and TextComposable just unpacks a TextUi into it. The opacity is a
 * state that stays fixed at 1 or follows an endless reversing animation. It is read inside the
 * graphics layer block, so the animation changes the drawing without recomposing the Text.
 */
package app.core

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun SimpleTextComposable(
    text: String,
    properties: TextProperties,
    modifier: Modifier = Modifier,
) {
    // Both branches give a State<Float>, so the Text reads alpha.value the same way. Pulsing fades
    // from 0 to 1 and back, and each direction takes the effect's duration, so 500 ms means 500 ms
    // up and then 500 ms down.
    val alpha = when (val effect = properties.alpha) {
        TextEffects.Animation.Static -> remember { mutableStateOf(1f) }
        is TextEffects.Animation.Pulsing -> rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(effect.duration.inWholeMilliseconds.toInt()),
                repeatMode = RepeatMode.Reverse
            )
        )
    }
    // A line border adds 2 dp plus its own thickness as padding inside it, so a thickness of 3
    // gives 5 dp and the text clears the line.
    val modifierWithBorder = when (val border = properties.border) {
        TextEffects.Border.None -> modifier
        is TextEffects.Border.Line -> modifier
            .border(border.thickness.dp, Color(border.color))
            .padding(2.dp + border.thickness.dp)
    }
    Box(
        modifier = modifierWithBorder,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { this.alpha = alpha.value },
            color = properties.color,
            fontSize = properties.fontSize,
            fontStyle = if (properties.italic) FontStyle.Italic else null,
            fontWeight = if (properties.bold) FontWeight.Bold else null,
            overflow = TextOverflow.Ellipsis,
            textAlign = properties.textAlign
        )
    }
}

@Composable
internal fun TextComposable(element: TextUi, modifier: Modifier = Modifier) =
    SimpleTextComposable(text = element.text, properties = element.textProperties, modifier)
