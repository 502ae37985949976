package app.core

/**
 * Missing class, written from its caller: the request a trip's shortcut replays, its start, vias
 * and target without the time (the activity searches from now).
 */
class ConnectionShortcutIntent(private val params: AboParams) : () -> RequestParams {
    override fun invoke(): RequestParams = AboParams(params.start, params.target, params.viaLocations.toList(), null)
}
