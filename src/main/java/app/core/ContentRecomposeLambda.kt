@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ContentRecomposeLambda(private val content: ContentLambda, private val modifier: Modifier, private val changedFlags: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Bit 1 is set on the stored flags; the flags passed to invoke are ignored.
        // Source can hand a composer only to a composable lambda, which then calls HeaderSlot.
        (@Composable { HeaderSlot(content, modifier) } as (Composer?, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
