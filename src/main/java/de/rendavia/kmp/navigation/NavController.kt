package de.rendavia.kmp.navigation

/** Navigates within a screen's own back stack. */
interface NavController {
    /** Leaves the current screen; false when there is none to leave. */
    fun popBackStack(): Boolean
}
