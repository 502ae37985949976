package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.isSpecified

/**
 * Draws an eos UI button's content; while [loading], [fill] covers it instead, so only the
 * progress spinner shows on the button.
 */
class ButtonContentDrawer(private val loading: Boolean, private val fill: Color) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        if (!loading) {
            scope.drawContent()
        } else if (fill.isSpecified) {
            scope.drawRect(fill)
        }
    }
}
