package app.core

/** The map screens' configurations under the name the departures request screen gives them. */
typealias MapConfigurationRegistry = MapScreenAvailability
