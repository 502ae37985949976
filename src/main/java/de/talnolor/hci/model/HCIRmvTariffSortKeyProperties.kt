/*
 * Serializes the raw backing fields as description and sortKey, and the public properties reach
 * those fields through delegates given the same three keys.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class HCIRmvTariffSortKeyProperties @JvmOverloads constructor(
  @SerialName("description")
  protected var _description: String? = null,
  @SerialName("sortKey")
  protected var _sortKey: Int? = null
) {
  public var description: String? by PropertyDelegateFactory.stringDelegate(::_description, "RMV.10", "RMV.11", "RMV.12")

  /**
   * This property is typed as a non-null Int, although its backing field may be null.
   */
  public var sortKey: Int by PropertyDelegateFactory.intDelegate(::_sortKey, "RMV.10", "RMV.11", "RMV.12")
}
