/*
 * Serializable request holding a required id and an optional zoom that defaults to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads also gives Java callers a constructor taking only id.
 */
@Serializable
open class HCIServiceRequest_GeoFeatureDetails @JvmOverloads constructor(
    var id: String,
    var zoom: Int? = null
) : HCIServiceRequest()
