package app.core

/** A group header of the network map list. */
class NetworkGroup(@JvmField val title: String?)
