/*
 * Mutable serializable coordinate: x and y are required, and @JvmOverloads lets Java callers omit
 * trailing defaulted properties.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCICoord @JvmOverloads constructor(
  var x: Int,
  var y: Int,
  var viewAlternatives: List<HCIGraphNode> = listOf(),
  var acc: Int? = null,
  var floor: Int? = null,
  var z: Int = 99999999
) {
  companion object
}
