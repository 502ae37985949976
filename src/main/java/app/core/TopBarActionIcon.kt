/*
 * Draws the action's icon from its drawable resource, using its label string as the content
 * description that accessibility services read.
 */
package app.core

import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable

@Composable
fun TopBarActionIcon(item: TopBarAction) {
    Icon(
        painter = painterResource(id = item.iconRes),
        contentDescription = stringResource(id = item.labelRes),
    )
}
