/*
 * Renders an event title by passing the modifier and title to HeaderText.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun EventContentLambda(modifier: Modifier = Modifier, title: String) {
    HeaderText(modifier, title = title)
}
