/*
 * Holds one product record as a mutable kotlinx serializable class; only name is required, and
 * fields missing from the input decode to their empty-list, null or zero defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIProduct @JvmOverloads constructor(
  public var name: String,
  public var himIdL: List<String> = emptyList(),
  public var msgL: List<HCIMessage> = emptyList(),
  public var prodCtx: HCIContextProduct? = null,
  public var stat: HCIProductStatus? = null,
  public var addName: String? = null,
  public var cls: Int = 0,
  public var icoX: Int? = null,
  public var nameS: String? = null,
  public var number: String? = null,
  public var oprX: Int? = null,
  public var pid: String? = null,
  public var type: HCIProductRouteType? = null,
) {
  /**
   * The empty companion lets extension functions be declared on HCIProduct itself.
   */
  public companion object
}
