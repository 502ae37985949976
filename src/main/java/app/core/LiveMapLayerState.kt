package app.core

/** The map screen's name for the live map state of the view model. */
typealias LiveMapLayerState = LiveMapState
