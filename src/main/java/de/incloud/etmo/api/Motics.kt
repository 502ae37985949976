package de.incloud.etmo.api

import java.time.Instant

/**
 * Stand-in for the Motics (VDV Mobile+) ticket security SDK, which is not served: it signs a
 * ticket's barcode content with the device's Motics certificate. No certificate can be had in this
 * build, so the content is handed back as it came (security off, like MoticsAccessor).
 */
class Motics internal constructor(val id: Int, val environment: MoticsEnvironment) {

    /** The barcode content secured for display at [time]. */
    fun secureTicket(content: ByteArray, time: Instant): ByteArray = content.copyOf()
}
