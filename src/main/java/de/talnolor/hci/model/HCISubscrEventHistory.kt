/*
 * Serializable holder pairing two event lists, both defaulting to empty lists.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers constructors that take none, one or both lists.
 */
@Serializable
open class HCISubscrEventHistory @JvmOverloads constructor(
    var himEvents: List<HCISubscrEventHIM> = emptyList(),
    var rtEvents: List<HCISubscrEventRT> = emptyList()
)
