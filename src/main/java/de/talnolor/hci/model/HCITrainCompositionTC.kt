/*
 * Serializable open data holder built around a required list of HCITrainCompositionGR items. The
 * other fields default to an empty T list, direction A, false and validity B.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCITrainCompositionTC @JvmOverloads constructor(var GR: List<HCITrainCompositionGR>,
                                                          var T: List<HCITrainCompositionT> = emptyList(),
                                                          var d: HCITrainCompositionDirection = HCITrainCompositionDirection.A,
                                                          var r: Boolean = false,
                                                          var v: HCITrainCompositionValidity = HCITrainCompositionValidity.B)
