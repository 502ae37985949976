/*
 * Wraps a call to HeaderContent as a composable lambda that replays the captured header, modifier
 * and flag bits.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class HeaderContentLambda (private val header: TicketHeader, private val modifier: Modifier, private val changedBits: Int, private val defaultBits: Int): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not used; the captured changed bits, with bit 1 set, go
        // through updateChangedFlags.
        HeaderContent(
            header,
            modifier,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits.toInt()
        )
    }
}
