package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Request for journey details, serializable with kotlinx.serialization. Every property has a
 * default, so an instance can be built empty and filled field by field. aIdx and dIdx default to
 * -1 rather than null, and of the flags only getPasslist and getPolyline start out true.
 */
@Serializable
open class HCIServiceRequest_JourneyDetails(
  /** Eine Ankunftsstation */
  var aLoc: HCILocation? = null,
  /** Eine Abfahrtsstation */
  var dLoc: HCILocation? = null,
  /** Ankunftsdatum für den Haltepunkt */
  var aDate: String? = null,
  /** Index für einen Ankunftshaltepunkt */
  var aIdx: Int = -1,
  /** Ankunftszeit für den Haltepunkt */
  var aTime: String? = null,
  /** Abfahrtsdatum für den Haltepunkt */
  var dDate: String? = null,
  /** Index für einen Abfahrtshaltepunkt */
  var dIdx: Int = -1,
  /** Abfahrtszeit für den Haltepunkt */
  var dTime: String? = null,
  /** Datum der Fahrt */
  var date: String? = null,
  /** Gibt an, ob alternative Koordinaten gewünscht sind */
  var getAltCoordinates: Boolean = false,
  /** Gibt an, ob Anmerkungen gewünscht sind */
  var getAnnotations: Boolean = false,
  /** Gibt an ob intermediäre Halte benötigt werden */
  var getPasslist: Boolean = true,
  /** Gibt an, ob Koordinaten für den Polygonverlauf benötigt werden */
  var getPolyline: Boolean = true,
  /** Gibt an ob vereinfachte Zugkompositionen benötigt werden */
  var getSimpleTrainComposition: Boolean = false,
  /** Gibt an ob Zugkompositionen benötigt werden */
  var getTrainComposition: Boolean = false,
  /** Journey-ID */
  var jid: String? = null,
  /** Der Name des Verkehrsmittels */
  var name: String? = null,
  var polySplitting: Boolean = false,
  /** Modus für die Zugpositionen */
  var trainPosMode: HCIJourneyTrainPosMode = HCIJourneyTrainPosMode.CALC
) : HCIServiceRequest()
