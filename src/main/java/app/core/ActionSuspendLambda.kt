package app.core

/**
 * Suspending block of a connection repository action that hands back the captured [action].
 */
fun actionSuspendLambda(action: CombinedValues?): suspend () -> CombinedValues = {
    action!!
}
