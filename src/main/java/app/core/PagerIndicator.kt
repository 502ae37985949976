/*
 * Draws a row of small circular dots, one per page and 8 dp apart. The dot for the pager's current
 * page is in the theme's primary colour at full opacity, and the others are at 30 percent.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One dot per page; the current page's dot is drawn in the primary colour, the others dimmed. */
@Composable
fun PagerIndicator(pagerState: PagerState, pageCount: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The number of dots comes from pageCount, not from pagerState. A count of 0 draws an
        // empty row, and a current page outside 0 until pageCount leaves every dot dimmed.
        repeat(pageCount) { page ->
            val color = MaterialTheme.colorScheme.primary.copy(alpha = if (page == pagerState.currentPage) 1f else 0.3f)
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}
