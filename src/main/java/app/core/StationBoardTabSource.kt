package app.core

/** What takes the index of the tab selected in the departures request screen's history tabs. */
typealias StationBoardTabSource = TabSource
