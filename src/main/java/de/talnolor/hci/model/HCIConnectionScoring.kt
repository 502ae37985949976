package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/***
 * Specifies the values for a Connection occurrence by a rating variant for Connections and a rating value
 */
@Serializable
public open class HCIConnectionScoring @JvmOverloads constructor (
    /***
     * Scoring type.
     */
    public var type: de.talnolor.hci.model.HCIConnectionScoringType,
    /***
     * List of the Connection scores.
     */
    public var conScoreL: kotlin.collections.List<de.talnolor.hci.model.HCIConnectionScore> = emptyList(),
    /***
     * Connection icon key.
     */
    public var icoX: kotlin.Int? = null,
    /***
     * Connection scoring name.
     */
    public var name: kotlin.String? = null
) {

}
