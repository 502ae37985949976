package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.tickeos.mobile.android.R

/**
 * The texts of the [ExpiredDialog]: its title, its message and its confirm button.
 */
internal object DialogComposables {
    val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.eos_ms_ticket_expired)) }
    val textContent: @Composable () -> Unit = { Text(stringResource(R.string.eos_ms_ticket_expired_text)) }
    val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
