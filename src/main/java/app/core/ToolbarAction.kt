package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An action in a ticket's top bar; its id comes back to TicketActionUseCase.onTicketAction.
 */
data class ToolbarAction(
    val id: String,
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
)
