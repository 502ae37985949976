/*
 * Sealed geometry branch of GeoJson, and Feature.geometry accepts any of its subclasses.
 */
package de.talnolor.haconmap.api.geojson

import kotlinx.serialization.Serializable

@Serializable
sealed class Geometry : GeoJson()
