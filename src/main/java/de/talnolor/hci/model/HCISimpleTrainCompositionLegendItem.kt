/*
 * Serializable legend entry holding an id, a reference string and text, all nullable and null by
 * default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCISimpleTrainCompositionLegendItem @JvmOverloads constructor(
    public var id: String? = null,
    public var refersTo: String? = null,
    public var text: String? = null
)
