package app.core

import de.talnolor.data.Location
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.hci.model.HCIServiceRequest_LocDetails
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import haf.LocationConverter2

/**
 * Builds the journey planner's location requests (details, revalidation of stored locations, any
 * single location service such as events nearby) and reads their answers with [LocationConverter2].
 */
class LocationRequestHandler(
    version: String, language: String, authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration, client: HciInterfaceClient
) : HciRequestBuilder2(version, language, authentication, configuration, client) {

    fun getResultMapper(): LocationConverter2 = LocationConverter2

    fun createRequest(serviceRequest: HCIServiceRequest, method: HCIServiceMethod): HCIRequest =
        buildSingleServiceRequest(serviceRequest, method)

    /** The details of [location]; [requestFlags] are the caller's search flags and change nothing here. */
    fun createRequest(location: Location, requestFlags: Int?): HCIRequest =
        createRequest(HCIServiceRequest_LocDetails(listOfNotNull(HciLocationConverter.toHciLocation(location))), HCIServiceMethod.LOC_DETAILS)

    /**
     * Asks for the stored [locations] again; each goes with its key (eteId) so that the answer's
     * requested-location list says, by key, whether it is still valid, changed or gone.
     */
    fun createRequest(locations: Map<String, Location>): HCIRequest =
        createRequest(HCIServiceRequest_LocDetails(locations.mapNotNull { (key, location) ->
            HciLocationConverter.toHciLocation(location)?.apply { eteId = key }
        }), HCIServiceMethod.LOC_DETAILS)
}
