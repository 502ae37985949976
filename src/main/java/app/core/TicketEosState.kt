/*
 * Holds a context and a TicketEosConnector from ServiceLocator, and exposes connectedLiveData
 * built from a TicketEosStateLoader block mapped by TicketEosStateMapper.
 */
package app.core

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import de.talnolor.ticketing.TicketEosConnector

class TicketEosState @VisibleForTesting constructor(context: Context) {

    @JvmField
    val context: Context = context

    @JvmField
    val connector: TicketEosConnector = ServiceLocator.get(TicketEosConnector::class.java)

    /**
     * The androidx liveData block starts once the LiveData has an active observer.
     */
    @JvmField
    val connectedLiveData: LiveData<Boolean> =
        liveData(block = TicketEosStateLoader(this, null)).map(TicketEosStateMapper)
}
