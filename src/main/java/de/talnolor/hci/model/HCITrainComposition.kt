/*
 * Serializable train composition model whose public stcDataX reads and writes through a delegate
 * over the private field _stcDataX, which alone is serialized under that name.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCITrainComposition @JvmOverloads constructor(
  var stcGX:List<Int> = listOf(),
  var tcocX:List<Int> = listOf(),
  @SerialName("stcDataX")
  private var _stcDataX:Int? = null,
  var stcLDir:HCISimpleTrainCompositionLeavingDirection? = null,
  var tcM:Int = 0,
  var tcpdX:Int? = null,
  var tctcX:Int? = null
) {

  /**
   * The delegate receives the backing field reference plus a run of string keys.
   */
  var stcDataX: Int? by PropertyDelegateFactory.create(::_stcDataX, "SBB.7", "SBB.8", "SBB.9", "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31")
}
