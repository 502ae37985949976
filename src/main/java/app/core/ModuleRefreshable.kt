package app.core

/** A home module whose content the home screen renews at each full minute and on pull-to-refresh. */
interface ModuleRefreshable {
    fun refresh()
}
