package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** The days a subscription is active: from beginDate to endDate (yyyyMMdd), on the days weekMask or selectedDays set. */
@Serializable
open class HCISubscrDays @JvmOverloads constructor(
    var beginDate: String,
    var endDate: String? = null,
    var weekMask: String? = null,
    var selectedDays: String? = null,
    var pauseBegin: String? = null,
    var pauseEnd: String? = null,
    var beginTime: String? = null,
    var endTime: String? = null,
)
