package app.core

/**
 * Told each time the navigator has applied its queued operations to the containers.
 */
fun interface NavigationUpdateListener {
    fun update()
}
