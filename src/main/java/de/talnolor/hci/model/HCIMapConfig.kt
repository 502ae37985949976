/*
 * Holds a mutable, open configuration object that kotlinx.serialization can serialize: a required
 * baseMapL list plus keyValueL, overlayL and tagL lists, which default to empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIMapConfig @JvmOverloads constructor(
    var baseMapL: List<HCIMapLayerExt>,
    var keyValueL: List<HCIPropertyPair> = emptyList(),
    var overlayL: List<HCIMapLayerExt> = emptyList(),
    var tagL: List<String> = emptyList(),
)
