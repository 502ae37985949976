package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/***
 * Specifies how the Connections in a graphical overview are categorizedwith Connection groups, and how a group can be selected for a Connection
 */
@Serializable
public open class HCIConnectionScoreGroupSettings @JvmOverloads constructor (
    /***
     * List of the score  level groups for the groupings.
     */
    public var conGrpL: kotlin.collections.List<de.talnolor.hci.model.HCIConnectionScoreGroup> = emptyList(),
    /***
     * Specifies the selection criteria for the header.
     */
    public var selectL: kotlin.collections.List<de.talnolor.hci.model.HCIConnectionScoreGroupSelection> = emptyList(),
    /***
     * Specifies which graphic variant for the summarization headeris to be drawn.
     */
    public var variant: de.talnolor.hci.model.HCIConnectionScoreGroupSelectionVariant = de.talnolor.hci.model.HCIConnectionScoreGroupSelectionVariant.RADIO
) {

}
