/*
 * Adapts an HCI GIS route segment to a NavigationElement. Its messages are copied once, at
 * construction, into a local list through HciUtils using the shared common data. Other values are
 * read straight from the segment, and missing numeric fields become -1.
 */
package app.core

import de.talnolor.data.Message
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIGisRouteSegment

class RouteSegmentInfo internal constructor(
    private val segment: HCIGisRouteSegment,
    private val common: HCICommon,
) : NavigationElement {
    private val messages: MutableList<Message> = ArrayList()

    init {
        HciUtils.addMessages(
            messages,
            segment.msgL,
            common,
            false,
            null
        )
    }

    override fun getDistance(): Int {
        return segment.dist ?: -1
    }

    override fun getIconId(): String? {
        return HciUtils.getListItem(common.icoL, segment.icoX)?.res
    }

    override fun getMessage(i: Int): Message? {
        // An index outside 0 until getMessageCount() throws IndexOutOfBoundsException rather than
        // returning null.
        return messages[i]
    }

    override fun getMessageCount(): Int {
        return messages.size
    }

    override fun getName(): String? {
        return segment.name
    }

    override fun getDescription(): String? {
        return segment.manTx
    }

    override fun getCount(): Int {
        return segment.polyE ?: -1
    }

    override fun getPriority(): Int {
        return segment.polyS ?: -1
    }
}
