package de.rendavia.mticket.utils

import de.rendavia.mticket.common.NetworkTimeUtils
import javax.inject.Inject

/** The current time by the network clock (the device clock corrected by the network time offset). */
class TimeProviderImpl @Inject constructor(private val networkTimeUtils: NetworkTimeUtils) : TimeProvider {
    override val time: Long
        get() = networkTimeUtils.getNetworkTime()
}
