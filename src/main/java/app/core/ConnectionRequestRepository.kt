package app.core

/** The app's connection request holder under the name the launcher gives it. */
typealias ConnectionRequestRepository = ConnectionRequestStore
