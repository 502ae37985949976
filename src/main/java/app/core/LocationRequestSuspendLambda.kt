/*
 * Suspendable function object that sends a query through UrlCommunicator and turns the HCIResult
 * into a Vector of matching locations.
 */
package app.core

import android.content.Context
import de.talnolor.data.Location
import de.talnolor.hci.model.HCIResult
import java.util.Vector

class LocationRequestSuspendLambda(

    private val context: Context,
    private val query: String) {

    suspend operator fun invoke(): Vector<Location>? {
         val mapper = UrlCommunicator(context)

         val fetchedLocations = mapper.executeRequest(query) as HCIResult?

         var locationsList: Vector<Location>? = null

         // When no result comes back, the caller gets null, not an empty vector.
         if (fetchedLocations != null) {
             locationsList = LocationResultMapper().getLocationMatches(fetchedLocations, true)
         }

         return locationsList
     }
}
