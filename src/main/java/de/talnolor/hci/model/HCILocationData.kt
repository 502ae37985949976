/*
 * Serializable record holding a location with its date, time and type.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The four constructor properties are the serialized fields.
 */
@Serializable
open class HCILocationData (
  var loc: HCILocation,
  var date: String,
  var time: String,
  var type: HCILocationDataType
)
