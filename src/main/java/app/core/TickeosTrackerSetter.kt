/*
 * Runnable that, when run, registers the given external tracker adapter with the ticket library
 * for one backend identifier, using the stored context.
 */
package app.core

import android.content.Context
import de.rendavia.mticket.TickeosLibrary

class TickeosTrackerSetter(
    private val context: Context, private val backendIdentifier: String,
    private val externalTrackerAdapter: ExternalTrackerAdapter
) : Runnable {
    override fun run() {
        TickeosLibrary.setExternalTrackerForBackend(
            context,
            backendIdentifier,
            externalTrackerAdapter
        )
    }
}
