/*
 * Serializable request carrying one HCIGeoRing and a getAffPoly flag.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * getAffPoly defaults to false, so Java callers may pass only the ring.
 */
@Serializable
class HCIServiceRequest_GraphGeoPos @JvmOverloads constructor
(
	var ring: HCIGeoRing,
	var getAffPoly: Boolean = false
) : HCIServiceRequest()
