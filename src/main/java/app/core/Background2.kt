package app.core

/**
 * The background of a ticket header: a solid colour or a gradient.
 */
sealed interface Background2 : ContentElement
