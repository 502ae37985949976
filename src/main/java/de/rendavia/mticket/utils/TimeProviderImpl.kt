package de.rendavia.mticket.utils

import javax.inject.Inject

/** The device clock. */
class TimeProviderImpl @Inject constructor() : TimeProvider {
    override val time: Long
        get() = System.currentTimeMillis()
}
