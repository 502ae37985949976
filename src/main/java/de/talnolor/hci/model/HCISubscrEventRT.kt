package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** realtime event of a subscription */
@Serializable
class HCISubscrEventRT @JvmOverloads constructor(
    /** id of the change */
    var changeId: String,
    /** class of event that caused the change */
    var changeType: HCISubscrChangeType,
    /** channel id */
    var channelId: String,
    /** channel type */
    var channelType: HCISubscrChannelType,
    /** the time the event was received */
    var received: String,
    /** informations about changes in realtime data */
    var rtConSecInfos: List<HCISubscrRTInfo> = emptyList(),
    /** statistics info */
    var statInfo: HCISubscrRTStatisticsInfo? = null,
    /** variable list for template substitution */
    var templateVariables: List<HCINamedValue> = emptyList(),
    /** train info */
    var trainInfo: HCISubscrRTTrainInfo? = null,
    /** index into rtConSecInfos of the affected entry */
    var affectedIndex: Int? = null,
    /** subtype of the change type */
    var changeSubType: String? = null,
    /** date */
    var date: String? = null,
    /** message in plaintext */
    var msg: String? = null,
    /** message formatted for display */
    var msgFormatted: String? = null,
    /** planned/realtime timestamp */
    var planrtTS: String? = null,
    /** optional title in plaintext */
    var title: String? = null,
)
