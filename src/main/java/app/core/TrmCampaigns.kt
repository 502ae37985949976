package app.core

import de.talnolor.trm.TrmService

/**
 * The campaigns (TRM) service registered in the [ServiceLocator], if this app has one.
 */
object TrmCampaigns {
    @JvmStatic
    fun getTrmService(): TrmService? = ServiceLocator.find(TrmService::class.java)

    @JvmStatic
    fun getService(): TrmService? = getTrmService()
}
