package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * Contains the name and (optionally) the URL to a train operator
 */
@Serializable
class Operator(val name: String?, val url: String? = null)
