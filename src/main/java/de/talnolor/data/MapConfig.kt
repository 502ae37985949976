package de.talnolor.data

import de.talnolor.proguard.KeepFields

/**
 * A building block of the complete map configuration.
 *
 * A map config contains base layers, overlays, tags and attributes that might be necessary to
 * display the feature to the user.
 */
@KeepFields
class MapConfig(baseLayers: ArrayList<MapLayer>,
                overlays: ArrayList<MapLayer>,
                tags: List<String>,
                attributes: LinkedHashMap<String, String>) {
    /**
     * The passed collections are kept as read-only views, not copies, so later changes made by the
     * caller show through.
     */
    private val baseLayers: List<MapLayer> = baseLayers
    private val overlays: List<MapLayer> = overlays
    private val tags: List<String> = tags
    private val attributes: Map<String, String> = attributes

    /**
     * Get an attribute by key.
     *
     * @param key the attribute's key
     * @return null if not found, else the corresponding value
     */
    public fun getAttribute(key: String): String? {
        return attributes[key]
    }

    /**
     * Get a base layer by id.
     *
     * @param id the layer's id
     * @return null if not found, else the corresponding layer
     */
    public fun getBaseLayer(id: String): MapLayer? {
        // Linear scan; if ids repeat, the first matching layer wins.
        for (layer in baseLayers) {
            if (layer.id == id) {
                return layer
            }
        }
        return null
    }

    /**
     * Get an overlay by id.
     *
     * @param id the layer's id
     * @return null if not found, else the corresponding layer
     */
    public fun getOverlay(id: String): MapLayer? {
        for (layer in overlays) {
            if (layer.id == id) {
                return layer
            }
        }
        return null
    }

    /**
     * Get the tags adhering to this mapconfig.
     *
     * @return the tags
     */
    public fun getTags(): List<String> {
        // Returns the stored list itself, not a copy.
        return tags
    }
}
