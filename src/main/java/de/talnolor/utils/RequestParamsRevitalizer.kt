/*
 * Revitalizes the locations inside request options by handing each non-null one to a
 * LocationRevitalizer and rebuilding the options only when something changed. extractLocations
 * gathers the same locations through that revitalizer.
 */
package de.talnolor.utils

import de.talnolor.data.Location
import app.core.RequestOptions

abstract class RequestParamsRevitalizer<T : RequestOptions> : Revitalizer<T> {
    private val locationRevitalizer = LocationRevitalizer()

    override fun applyRevitalizedLocations(params: T, locations: Map<String, Location>, keepNames: Boolean): T? {
        val paramLocations = params.getLocations(0)
        var hasChanges = false
        paramLocations.forEach { (key, originalLocation) ->
            if (originalLocation != null) {
                val result = locationRevitalizer.applyRevitalizedLocations(originalLocation, locations, keepNames)

                // We invalidate this round-trip, if one revitalization fails!
                if (result == null) {
                    // One failed location makes the whole result null, even if earlier locations
                    // were already replaced.
                    return null
                }
                // Identity check: the revitalizer returns the same instance when it leaves a
                // location unchanged.
                if (result !== originalLocation) {
                    // The revitalizer has changed the object, so store it
                    paramLocations[key] = result
                    hasChanges = true
                }
            }
        }

        if (!hasChanges) return params
        // With changes, the updated locations are applied to a copy made by serializing and
        // deserializing params. Without changes, the same params instance is returned.
        return RequestOptions.deserialize(params.serialize(0))?.apply { applyLocations(paramLocations) } as T
    }

    override fun extractLocations(params: T, locations: MutableMap<String, Location>) {
        params.getLocations(0).values.forEach { location ->
            locationRevitalizer.extractLocations(location, locations)
        }
    }
}
