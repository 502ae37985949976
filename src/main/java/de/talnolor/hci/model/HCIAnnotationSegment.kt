package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCIAnnotationSegment
 * @param polyE bis zum Index auf den naechsten Polygon Knoten
 * @param polyS ab dem Index auf den vorherigen Polygon Knoten
 * @param msgL Liste saemtlicher Meldungen fuer diesen Abschnitt im globalen "msgL" Array
 * @param rRefL Liste saemtlicher Javatransportmittelabschnitte im globalen "remL" Array
 */
@Serializable
open class HCIAnnotationSegment @JvmOverloads constructor(

    var polyE: Int,

    var polyS: Int,

    var msgL: List<HCIMessage> = emptyList(),

    var rRefL: List<Int> = emptyList()
)
