package app.core

/** The errors of a screen's [state]. */
class ErrorFlowAdapter(private val state: MutableUiState) : () -> ErrorEffect? {
    override fun invoke(): ErrorEffect = state
}
