package app.core

/** Missing class, written from its caller: the label of a trip's shortcut, "start → target". */
class ConnectionShortcutLabel(private val params: AboParams) : () -> String {
    override fun invoke(): String = "${params.start?.name.orEmpty()} → ${params.target?.name.orEmpty()}"
}
