package app.core

/**
 * The top bar over a ticket: its title and actions, in their order.
 */
data class TopBarConfig(
    val title: String,
    val actions: List<ToolbarAction>,
)
