package app.core

import de.talnolor.data.Event
import de.talnolor.data.Message
import de.talnolor.hci.model.HCIServiceResult_EventLocGeoPos
import haf.LocationConverter2

/**
 * The events of an event search (EventLocGeoPos): each entry joins an event and a location of the
 * answer's common lists at its date and time, earliest first. Entries whose event or location is
 * missing are skipped.
 */
class EventLocResult(result: HCIServiceResult_EventLocGeoPos) : EventsResult {

    override var location: String? = null

    override val events: List<Event> = result.common.let { common ->
        if (common == null) emptyList() else result.evtLocL.mapNotNull { entry ->
            val event = HciUtils.getListItem(common.evtL, entry.eventX) ?: return@mapNotNull null
            val location = HciUtils.getListItem(common.locL, entry.locX) ?: return@mapNotNull null
            val messages = ArrayList<Message>()
            HciUtils.addMessages(messages, event.msgL, common, false, event.name)
            Event(
                name = event.name,
                description = event.desc,
                additionalDescription = event.descAdd,
                extId = event.extEvtId,
                isAdmissionFree = event.free,
                iconId = HciUtils.getListItem(common.icoL, event.icoX)?.res,
                category = event.catOut,
                webViewUrl = event.webview,
                location = LocationConverter2.toLocation(common, location),
                dateTime = HciUtils.parseDateTime(entry.date, entry.time),
                imageUrl = HciUtils.getListItem(common.urlL, event.urlX)?.url,
                groupId = event.groupid,
                messages = messages,
            )
        }.sortedBy { it.dateTime.getTimeInMillis() }
    }
}
