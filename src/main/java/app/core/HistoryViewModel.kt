package app.core

/** The history lists' view model under the name the departures request screen gives it. */
typealias HistoryViewModel = HistoryViewModel2
