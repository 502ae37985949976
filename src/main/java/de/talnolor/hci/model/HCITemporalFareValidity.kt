package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Gibt Beginn-, Endzeit und Beginn-, Endtag zum Ticket an.
 */
@Serializable
class HCITemporalFareValidity @JvmOverloads constructor(
		/** List of days when the ticket is valid as bitmask string. LSB stands for first day of [BD]. */
		var TD: List<String> = emptyList(),

		/** First day the ticket is valid, yyyymmdd. */
		var BD: String? = null,

		/** Time of day when the ticket becomes valid, hhmmss. */
		var BT: String? = null,

		/** Last day the ticket is valid, yyyymmdd. */
		var ED: String? = null,

		/** Time of day when the ticket becomes invalid, hhmmss. */
		var ET: String? = null,

		/** Day of validity for return trip. */
		var RD: String? = null,

		/** Die Zeitkode des Tarifs stellt einen zeitlichen Freiraum dar, an dessen Beginn, Ende oder in dessen Bereich eine zeitliche Eingrenzung der Gültigkeit vorgesehen ist.
		 * Es gibt 3 verschiedene Möglichkeiten des Zeitkodes. Sie sind an der ersten Stelle der Zeitkodierung zu erkennen:
		 * - 'T': die hinter dem T befindlichen Zeichen geben an, zu welchen Uhrzeiten innerhalb eines Druckdatums eine Gültigkeit vorgesehen ist.
		 * - '@': In diesem Fall wird eine Jahreszeiten-Gültigkeit formuliert.
		 * - '+': die Gültigkeit des Textes wird einfach formuliert, also beispielsweise als 'gilt zwei Tage'. Dies betrifft daher nicht nur die Festlegung von definierten Druckdaten, sondern auch so etwas wie 'Ständig gültig' oder 'binnen 3 Stunden nach Lesen des Tickets'.
		 */
		var VC: String? = null,

		/** Temporal range of the validity of the ticket in days. */
		var VD: Int = -1

)
