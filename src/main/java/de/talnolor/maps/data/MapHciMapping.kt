/*
 * Holds string-keyed maps of config-name lists, map modes and overlays, each null until set, plus
 * two native map names.
 */
package de.talnolor.maps.data

import de.talnolor.proguard.KeepFields

@KeepFields
class MapHciMapping {
    var configNames: Map<String, List<String>>? = null
        private set

    var mapModes: Map<String, String>? = null
        private set

    var overlays: Map<String, String>? = null
        private set

    companion object {
        const val NATIVE_MAP: String = "NATIVE"
        const val NATIVE_SATELLITE: String = "NATIVE_SATELLITE"
    }
}
