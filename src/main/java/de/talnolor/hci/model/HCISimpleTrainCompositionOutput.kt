/*
 * Serializable holder of integer group entries, empty by default, plus an optional leaving
 * direction.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISimpleTrainCompositionOutput @JvmOverloads constructor(
    public var groupL: List<Int> = emptyList<Int>(),
    public var dir: HCISimpleTrainCompositionLeavingDirection? = null
)
