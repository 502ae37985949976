package app.core

/** The emergency menu action's context: the activity itself. */
typealias EmergencyMenuListener = ContextAwareFunction
