package app.core

/** The location request under the name the home screen gives it. */
typealias LocationRequest = LocationRequest3
