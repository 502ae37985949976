/*
 * Turns one raw journey stop and the shared common tables of its response into a Stop. The
 * constructor looks up the stop's location in the common location list and collects its messages.
 * updateArrival and updateDeparture then each fill one side's platform, times, cancellation, icon
 * and hidden flag. A side that is never updated keeps its defaults in the Stop that toStop builds:
 * -1 times, null platform, false flags and icon 0. Call the update methods before toStop, because
 * toStop only reads the fields.
 */
package app.core

import de.talnolor.data.Location
import de.talnolor.data.Message
import de.talnolor.data.Platform
import de.talnolor.data.Stop
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIJourneyStop
import de.talnolor.hci.model.HCILocation
import de.talnolor.utils.HafaslibUtils
import haf.LocationConverter2

internal class JourneyStopBuilder(
    private val hciStop: HCIJourneyStop,
    private val common: HCICommon,
    private val showRealtime: Boolean
) {
    /**
     * -1 marks a missing time. Both update methods fall back to it when the raw time string is
     * null.
     */
    private var aTimeScheduled = -1
    private var dTimeScheduled = -1
    private var aTimeRealtime = -1
    private var dTimeRealtime = -1
    private val location: Location
    val messages = ArrayList<Message>()
    private var departurePlatform: Platform? = null
    private var arrivalPlatform: Platform? = null
    private var aPlatformChanged = false
    private var dPlatformChanged = false
    private var aFallbackPlatform = false
    private var dFallbackPlatform = false
    private var aCancelled = false
    private var dCancelled = false
    private var aIconRef = 0
    private var dIconRef = 0
    var aHidden = false
    var dHidden = false
    private val isAdditional = hciStop.isAdd

    init {
        val locationResultMapper = LocationConverter2
        // locX is an index into common.locL. If no entry is found, construction stops with an
        // AssertionError.
        val hciLocation = HciUtils.getListItem(common.locL, hciStop.locX) as HCILocation? ?: throw AssertionError("list item must not be null")
        location = locationResultMapper.toLocation(common, hciLocation)

        messages += HafaslibUtils.messages(location)

        // The offset is the negated stop index, or 0 when the stop has no index. For example, idx
        // 3 passes -3.
        HciUtils.addMessagesWithOffset(messages, hciStop.msgL, common, false, location.name, hciStop.idx?.let { -it } ?: 0)
    }

    fun updateArrival() {
        // The fallback flag only copies showRealtime and does not depend on which platform is
        // picked below.
        aFallbackPlatform = showRealtime
        aPlatformChanged = hciStop.aPlatfCh
        // The realtime platform is used when a change is flagged or no scheduled platform exists.
        // For example, aPlatfCh false with aPltfS set picks aPltfS.
        val hciPlatform = if (aPlatformChanged || hciStop.aPltfS == null) hciStop.aPltfR else hciStop.aPltfS
        arrivalPlatform = PlatformMapper.fromHciPlatform(hciPlatform)
        aTimeRealtime = hciStop.aTimeR?.let { HciUtils.parseTime(it) } ?: -1
        aTimeScheduled = hciStop.aTimeS?.let { HciUtils.parseTime(it) } ?: -1
        aCancelled = hciStop.aCncl
        aIconRef = HciUtils.getIconColor(common, hciStop.aIconRX)
        this.aHidden = hciStop.aHide
    }

    fun updateDeparture() {
        dFallbackPlatform = showRealtime
        dPlatformChanged = hciStop.dPlatfCh
        val hciPlatform = if (dPlatformChanged || hciStop.dPltfS == null) hciStop.dPltfR else hciStop.dPltfS
        departurePlatform = PlatformMapper.fromHciPlatform(hciPlatform)
        dTimeRealtime = hciStop.dTimeR?.let { HciUtils.parseTime(it) } ?: -1
        dTimeScheduled = hciStop.dTimeS?.let { HciUtils.parseTime(it) } ?: -1
        dCancelled = hciStop.dCncl
        dIconRef = HciUtils.getIconColor(common, hciStop.dIconRX)
        this.dHidden = hciStop.dHide
    }

    fun toStop(): Stop {
        return Stop(
            location,
            aTimeScheduled,
            dTimeScheduled,
            aTimeRealtime,
            dTimeRealtime,
            arrivalPlatform,
            departurePlatform,
            aPlatformChanged,
            dPlatformChanged,
            aFallbackPlatform,
            dFallbackPlatform,
            aCancelled,
            dCancelled,
            isAdditional,
            aIconRef,
            dIconRef,
            aHidden,
            dHidden,
            messages
                                )
    }
}
