package app.core

/** A group of network maps from the network map server: its name and localized description. */
data class NetworkMapGroup(val name: String, val description: String?)
