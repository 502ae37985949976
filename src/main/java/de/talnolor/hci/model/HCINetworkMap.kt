package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Only name has no default, so decoding fails when it is absent; other fields fall back to null or
 * an empty tag list. JvmOverloads gives Java callers constructors that leave out trailing
 * defaults.
 */
@Serializable
open class HCINetworkMap @JvmOverloads constructor(
    /**
     * Specifies the displayed network map name.
     */
    var name: String,
    
    /**
     * the PDF version of the network map
     */
    var pdfUri: HCIExternalContent? = null,
    
    /**
     * Keywords assigned to the map.
     */
    var tags: List<String> = emptyList(),
    
    /**
     * Image thumbnail showing the content of the map
     */
    var thumbnailUri: HCIExternalContent? = null,
    
    /**
     * the network map itself
     */
    var uri: HCIExternalContent? = null,
    
    /**
     * The ZIP archive of the map
     */
    var zipUri: HCIExternalContent? = null,
    
    /**
     * organization providing the network map
     */
    var creator: String? = null,
    
    /**
     * Hash code of map data
     */
    var hash: String? = null,
    
    /**
     * Map identifier
     */
    var id: String? = null,
    
    /**
     * Date starting validity of map data.
     */
    var validFrom: String? = null,
    
    /**
     * Size of the zip file
     */
    var zipSize: String? = null
)
