package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background

/**
 * Lays out one header row left to right. Each element gets a share of the row width in proportion
 * to its rowWeight and fills the row's full height.
 */
@Composable
fun TicketHeaderRowComposable(
    row: HeaderRow,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .applyBackground(row.background)
            .height(row.height)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fresh modifier is built for each element. Padding comes after fillMaxHeight, so it
        // insets the content inside the weighted slot rather than shrinking the slot.
        row.elements.forEach { element ->
            // Weight of the element within the row
            val elementWeight = element.rowWeight


            // Apply Weight and Padding before passing to the Composable
            val elementModifier = Modifier
                .weight(elementWeight.toFloat())
                .fillMaxHeight() // Fill vertical space of the row
                .padding(element.padding)

            // Only branches that pass elementModifier claim width. An element of any other type
            // takes no slot, and the remaining weights split the row among the others.
            when (element) {
                is TextUi -> TextComposable(
                    element = element,
                    modifier = elementModifier
                )

                is StaticImageUi -> StaticImageComposable(
                    image = element.image,
                    modifier = elementModifier
                )
                is GradientBackground -> GradientBackground(
                    element  = element,
                    modifier = elementModifier
                )
                is ClockElement -> AnalogClock(
                    element = element,
                    modifier = elementModifier
                )
                is ColorSlotContent -> Box(modifier = elementModifier.background(element.color))

                is AccelerometerImageUi -> AccelerometerImageComposable(
                    imageData = element.image,
                    modifier = elementModifier
                )

                is SecurityDotsConfig -> SecurityDotsComposable(
                    cfg = element,
                    modifier = elementModifier)

              is SlotIconContent -> AnimatedImage(
                    element = element,
                    modifier = elementModifier
                )
              is CounterState -> CounterComposable(
                  counter = element,
                    modifier = elementModifier)

                is EmptySlotContent -> {
                    // Render a spacer to occupy the slot area defined by the weight
                    Spacer(modifier = elementModifier)
                }
                // Add other composables as needed
                else -> {}
            }
        }
    }
}

/**
 * Stacks the rows top to bottom in list order, and each row sets its own height. The outer
 * modifier is not forwarded to the rows. An empty rows list gives an empty column.
 */
@Composable
fun TicketHeaderTwoComposable(
    ticketHeader: TicketHeaderData,
    modifier: Modifier = Modifier
) {
    // Use a Column to stack the header rows vertically
    Column(
        // Apply the main background from the header data
        modifier = modifier
            .applyBackground(ticketHeader.background),
        verticalArrangement = Arrangement.Top // Anchor to the top
    ) {
        // Iterate through the list of rows and pass them to the TicketHeaderRowComposable
        ticketHeader.rows.forEach { row ->
            TicketHeaderRowComposable(
                row = row,
            )
        }
    }
}
