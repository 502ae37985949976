/*
 * Sealed base that lets kotlinx.serialization pick the subclass from each object's serial-name
 * tag.
 */
package de.talnolor.haconmap.api.geojson

import kotlinx.serialization.Serializable

@Serializable
sealed class GeoJson
