package de.talnolor.hci.model

import app.core.delegate
import app.core.delegateWithDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIServiceRequest_JourneyMatch @JvmOverloads constructor(

    /**
     * Filter-Regeln.
     */
    var jnyFltrL: List<HCIJourneyFilter> = emptyList(),

    /**
     * Journey Matches werden nach gemeinsamen Linien geclustert.
     */
    var clustering: Boolean = false,

    /**
     * Der Parameter combineMode gibt an, welche vorgeschlagene Linie verwendet wird, wenn eine Linie einem
     * Fahrzeug zugeordnet wird. Die Liniensuche liefert erst nach (oder bei) der Fahrzeugsuche eine vorgeschlagene
     * Linie zurück. Bei kurzlaufenden Linien kann es abweichende Linienvorschlage bei Fahrzeugsuche und Liniensuche
     * geben (aber: siehe auch bei [matchLine]). Folgende Werte sind möglich [[RESP]] führt zurst eine
     * Fahrzeugsuche und anschließend eine Liniensuche durch. Wenn eine vorgeschlagene Linie gefunden wurde,
     * wird diese verwendet. Ansonsten wird die Linie aus der Fahrzeugsuche genommen. [[REQ]] führt zuerst eine
     * Linienauskunft und anschließend eine Fahrzeugsuche durch. Bei kurzlaufenden Linien kann es vorkommen, dass
     * eine andere vorgeschlagene Linie verwendet wird, als die, die zurückgemeldet wird. [PRIO] Sowohl die
     * Fahrzeugsuche als auch die Liniensuche wird durchgeführt. Abhängig vom Datenbestand kann die Antwort sowohl von
     * der Fahrzeug- als auch von der Linien-Suche beeinflusst werden. Das bedeutet insbesondere, dass in einer Antwort
     * durchaus von mehreren Linien-Vorschlagen in unterschiedlicher Reihenfolge in Abhängigkeit des Datenbestandes
     * in Antworten zurückgemeldet werden können. Ist [RESP] eingestellt, so wird (vor Auslieferung des Bestandes)
     * ein Schatten-Datensync durchgeführt. Defaultwert ist NONE. Wichtig: Wird [NONE] verwendet, so müssen in der
     * journey noch weitere Journey details geschachtelt werden, damit eine Linienvorschlag gefunden werden kann.
     */
    var combineMode: HCIJourneyMatchCombineMode = HCIJourneyMatchCombineMode.NONE,

    /**
     *  Datum, das gesuchte Fahrzeug steht auf dem service day.
     */
    var date: String? = null,

    /**
     *  Beginn des Zeitraumes.
     */
    var dateB: String? = null,

    /**
     *  Ende des Zeitraumes.
     */
    var dateE: String? = null,

    /**
     * Richtung, z.B. 'S+U Yorckstr. (Berlin)' ('extId' wenn vorhanden entspricht der Haltestelle, z.B. '00024514'.
     */
    @SerialName("directions")
    var _directions: String? = null,

    /**
     * Bei Verwendung einer idMatch URL: Haltestelle für die Abfahrt, z.B. ‚Bahnhof Spandau (Berlin)‘.
     */
    var extId: String? = null,

    /**
     * Wenn die befahrene Linie zurück geliefert wird, sollen alle bekannten xml-Details zur Linie geliefert werden.
     */
    @SerialName("getLineXml")
    var _getLineXml: Boolean = false,

    /**
     * EVA, TripId oder Trainnumber des gesuchten Fahrzeuges.
     */
    var input: String? = null,

    /**
     * Der Parameter matchLine gibt an, ob in der Fahrzeugsuche Informationen aus der Liniensuche verwendet werden sollen.
     */
    var matchLine: Boolean = true,

    /**
     * Maximale Anzahl Journey, die zurück geliefert wird.
     */
    var maxJourneys: Int? = null,

    /**
     * Venkerstrecke Suche durchführen (die Fahrt darf CR enthalten, die Suche bezieht sich auf das CR-Segment).
     */
    var onlyCR: Boolean = false,

    /**
     * Suche nur nach Journey mit Real-Time Daten.
     */
    var onlyRT: Boolean = false,

    /**
     * Ungetaktete Linien werden nicht in der Antwort übertragen, wenn kein Suchbegriff vorhanden ist.
     */
    var onlyTN: Boolean = false,

    /**
     *  Gezeiger Zeitpunkt, z.B. 1615 oder 161522
     */
    var time: String? = null,

    /**
     *  Beginn des Zeitfensters.
     */
    var timeB: String? = null,

    /**
     *  Ende des Zeitfensters.
     */
    var timeE: String? = null,

    /**
     *  Trip Id.
     */
    var tripId: String? = null,

    /**
     *    Aequivalente Fahrten werden mit in die Suche eingbunden (Trip/Stop Ebene).
     */
    var useAeqi: Boolean = true,

    ) : HCIServiceRequest() {

    // Accessors backed by the serialized fields above
    var directions by delegate(::_directions, "DYNAMO.1")

    /**
     * Reads and writes go through _getLineXml, so the wire key stays "getLineXml" while the Kotlin
     * field carries the underscore. The default here is false, matching the constructor default.
     * If one of the two defaults changes, change the other as well, or an unset request and a
     * freshly built one will disagree. The tag string is passed through as it stands.
     */
    var getLineXml by delegateWithDefault(false, ::_getLineXml, "DYNAMO.1")

}
