package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import java.time.ZoneId

/** An analog clock in a header slot: the dial colour, and the time it ticks from, shown in the zone. */
data class ClockElement(
    val color: Color,
    val timeProvider: TimeProvider2,
    val zone: ZoneId,
    override val rowWeight: Int,
    override val padding: PaddingValues,
) : ContentLambda
