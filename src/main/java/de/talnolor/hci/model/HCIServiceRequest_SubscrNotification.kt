package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * 	Notifizierungsinformationen
 *
 * @property [status]	Status des Abos
 * @property [userId]	User-Id
 * @property [channels]	Notifizierungskanäle
 * @property [conSubscr]	Angaben zum Verbindungsabo
 * @property [jnySubscr]	Angaben zum Journeyabo
 * @property [rssSubscr]	Angaben zum RSS-Abo
 * @property [statSubscr]	Angaben zum Statistikabo
 * @property [tagL]	Liste von Tags
 * @property [name]	Name des Abos
 */
@Serializable
open class HCIServiceRequest_SubscrNotification @JvmOverloads constructor(
    var status: HCISubscrStatus, var userId: String, var channels: List<HCISubscrChannel> = emptyList(), var conSubscr: HCISubscrCon? = null,var eventHistory: HCISubscrEventHistory?=null, var intvlSubscr: HCISubscrIntvl?=null, var jnySubscr: HCISubscrJourney? = null, var rssSubscr: HCISubscrRSS? = null, var statSubscr: HCISubscrStatistics? = null,
    var tagL: List<String> = emptyList(),  var baim: Boolean = false, var externalId: String? = null, var language: String? = null,  var nPass: Int? = null, var name: String? = null, var subscrId: Int? = null):HCIServiceRequest(){
}
