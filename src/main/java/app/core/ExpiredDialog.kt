/*
 * Shows an alert dialog in which both dismissing and the single confirm button call finish. Its
 * title, text and button label come from the shared DialogComposables slots, and test tags
 * identify the dialog and its button.
 */
package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
internal fun ExpiredDialog(finish: () -> Unit) = AlertDialog(
    onDismissRequest = { finish() },
    confirmButton = {
        TextButton(
            onClick = { finish() },
            modifier = Modifier.testTag("expiredDialogOkTag"),
            content = DialogComposables.textButtonContent
        )
    },
    modifier = Modifier.testTag("expiredDialogTag"),
    title = DialogComposables.titleContent,
    text = DialogComposables.textContent
)
