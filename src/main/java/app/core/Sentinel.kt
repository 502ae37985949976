package app.core

/**
 * A slot of a ticket header: a content element, or one of two markers, EmptyA (nothing there) and
 * EmptyB (take the global header's slot).
 */
sealed interface Sentinel {

    object EmptyA : Sentinel

    object EmptyB : Sentinel

}
