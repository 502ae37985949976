package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Journey (track) tree node.
 */
@Serializable
open class HCIJourneyTreeNode @JvmOverloads constructor(
    var pid: String,
    /**
     * node type
     */
    var type: HCIJourneyTreeNodeType,
    /**
     * List of child node references
     */
    var childRefL: List<Int> = listOf(),
    var himIdL: List<String> = listOf(),
    var stat: HCIProductStatus? = null,
    /**
     * node icon reference
     */
    var icoX: Int? = null,
    /**
     * node level
     */
    var level: Int = -1,
    /**
     * node name
     */
    var name: String? = null,
    /**
     * parent node reference
     */
    var parRefX: Int? = null,
    /**
     * product reference
     */
    var prodX: Int? = null,)
