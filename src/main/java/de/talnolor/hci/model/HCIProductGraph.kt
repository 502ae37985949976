/*
 * Serializable record pairing a required integer prodX with an optional polyG group that defaults
 * to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIProductGraph @JvmOverloads constructor(
  public var prodX: Int,
  public var polyG: HCIPolylineGroup? = null,
) {
  public companion object
}
