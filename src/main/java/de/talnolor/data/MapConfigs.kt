package de.talnolor.data

import de.talnolor.proguard.KeepFields
import java.util.LinkedList

/**
 * This class is used to provide a set of {@link MapConfig}s, stored as a list.
 */
@KeepFields
class MapConfigs(configs: LinkedList<MapConfig>) {
    private val configs: List<MapConfig> = configs

    /**
     * Find a {@link MapConfig} by tag.
     *
     * @param tag the tag
     * @return null if not found, else the corresponding config
     */
    public fun findByTag(tag: String): MapConfig? {
        // Configs are scanned in list order, and the first one carrying the tag is returned.
        for (config in configs) {
            if (config.getTags().contains(tag)) {
                return config
            }
        }
        return null
    }
}
