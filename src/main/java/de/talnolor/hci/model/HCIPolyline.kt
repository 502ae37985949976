/*
 * Serializable polyline data: a required delta flag, annotation segments, coordinate numbers,
 * location references, optional encoded coordinate strings, and a dimension that defaults to 2.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public class HCIPolyline @JvmOverloads constructor(
    public var delta: Boolean,
    public var annoL: List<HCIAnnotationSegment> = listOf(),
    public var crdNumL: List<Int> = listOf(),
    public var ppLocRefL: List<HCIPolyPointLocationRef> = listOf(),
    public var crdEncDist: String? = null,
    public var crdEncF: String? = null,
    public var crdEncS: String? = null,
    public var crdEncYX: String? = null,
    public var crdEncZ: String? = null,
    public var dim: Int = 2,
    public var lDrawStyleX: Int? = null
)
