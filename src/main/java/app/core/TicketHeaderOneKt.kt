/*
 * Lays out a ticket header as a row of fixed 50 dp height. The row has start and end slots 50 dp
 * wide, with a column between them that splits its height into a top slot and a bottom slot.
 * TicketHeaderOne fills each of the four slots from the header layout object through HeaderSlot
 * and applies the header's background to the whole row. HeaderSlot picks a composable by the
 * slot's runtime type and draws a plain Spacer for empty or null slots.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun HeaderLayout(
    startContent: @Composable (Modifier) -> Unit,
    endContent: @Composable (Modifier) -> Unit,
    topContent: @Composable (Modifier) -> Unit,
    bottomContent: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(50.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Start and end take a fixed 50 dp each, so the middle column gets the remaining width
        // through weight(1f); on a 360 dp row that leaves 260 dp.
        startContent(Modifier.width(50.dp).fillMaxHeight())
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // Weights .54 and .46 sum to 1, so of the 50 dp height the top slot gets 27 dp and the
            // bottom slot 23 dp.
            topContent(Modifier.weight(.54f).fillMaxWidth())
            bottomContent(Modifier.weight(.46f).fillMaxWidth())
        }
        endContent(Modifier.width(50.dp).fillMaxHeight())
    }
}

@Composable
fun TicketHeaderOne(ticketHeader: TicketHeader.TicketHeaderLayout, modifier: Modifier = Modifier) {
    HeaderLayout(
        startContent = { mod -> HeaderSlot(ticketHeader.start, mod) },
        endContent = { mod -> HeaderSlot(ticketHeader.end, mod) },
        topContent = { mod -> HeaderSlot(ticketHeader.top, mod) },
        bottomContent = { mod -> HeaderSlot(ticketHeader.bottom, mod) },
        modifier = modifier.applyBackground(ticketHeader.background)
    )
}

@Composable
fun HeaderSlot(slot: ContentLambda?, modifier: Modifier) {
    when (slot) {
        is ClockElement -> {
            AnalogClock(slot, modifier)
        }

        is SlotIconContent -> {
            AnimatedImage(slot, modifier)
        }

        is ColorSlotContent -> {
            Spacer(modifier.background(slot.color))
        }

        is CounterState -> {
            CounterComposable(slot, modifier)
        }

        is SlotPriceContent -> {
            SlotPriceComposable(slot, modifier)
        }

        is AccelerometerImageUi -> {
            AccelerometerImageComposable(slot.image, modifier)
        }

        is SecurityDotsConfig -> {
            SecurityDotsComposable(slot, modifier)
        }

        is StaticImageUi -> {
            // Static images are the one branch given an extra 2 dp inset inside their slot.
            StaticImageComposable(slot.image, modifier.padding(2.dp))
        }

        is TextUi -> {
            TextComposable(slot, modifier)
        }

        is EmptySlotContent, null -> {
            Spacer(modifier)
        }
    }
}
