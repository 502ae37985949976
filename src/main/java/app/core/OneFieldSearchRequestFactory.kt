/*
 * Builds a one-field search HCIRequest from a search term and an optional position. The finished
 * service request is wrapped by the inherited buildSingleServiceRequest.
 */
package app.core

import androidx.annotation.Nullable

import de.talnolor.data.GeoPoint
import de.talnolor.hci.model.HCICoord
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_OneFieldSearch

class OneFieldSearchRequestFactory protected constructor() : HciConfigProvider(null, null, null, null, null) {

    fun createOneFieldSearchRequest(
        searchTerm: String?,
        point: GeoPoint?,
        @Nullable precision: Int?,
    ): HCIRequest {
        // A null term fails with IllegalArgumentException.
        require(searchTerm != null) { "parameter may not be null" }
        val outConn = HCIServiceRequest_OneFieldSearch(searchTerm)
        outConn.maxLoc = 2
        if (point != null) {
            // The coordinate takes E6 longitude before latitude. A null precision leaves acc null.
            val coord = HCICoord(point.longitudeE6, point.latitudeE6)
            coord.acc = precision
            outConn.pos = coord
        }
        return buildSingleServiceRequest(outConn, HCIServiceMethod.ONE_FIELD_SEARCH)
    }
}
