/*
 * Renders TextLabel with the stored modifier and text when invoked as a composable.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposeRecomposeUpdater(private val text: String, private val modifier: Modifier) {

    @Composable
    operator fun invoke() {
        TextLabel(modifier, text)
    }
}
