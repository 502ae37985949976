package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * A ticket screen: the ticket's top bar, when it has one, with its title and one button per
 * action (the action's id goes to [ticketAction]), over the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketScaffold(topBar: TopBarConfig?, ticketAction: (String) -> Unit, content: @Composable () -> Unit) {
    Scaffold(topBar = {
        if (topBar != null) {
            TopAppBar(title = { Text(topBar.title) }, actions = {
                topBar.actions.forEach { action ->
                    IconButton(onClick = { ticketAction(action.id) }) {
                        Icon(painterResource(action.icon), contentDescription = stringResource(action.text))
                    }
                }
            })
        }
    }) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}

/** A rows header ([TicketHeader.TicketHeaderImage]) drawn by [TicketHeaderTwoComposable]. */
@Composable
fun TicketHeaderTwo(header: TicketHeader.TicketHeaderImage, modifier: Modifier = Modifier) {
    TicketHeaderTwoComposable(header.header, modifier)
}
