package app.core

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

/**
 * Builds the journey planner's geo feature requests (the features in an area) and reads their answers as
 * locations with [HciGeoConverter].
 */
class GeoFeatureRequestHandler(
    version: String, language: String, authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration, client: HciInterfaceClient
) : HciRequestBuilder2(version, language, authentication, configuration, client) {

    val parser: HciGeoConverter.Companion get() = HciGeoConverter

    fun createRequest(serviceRequest: HCIServiceRequest, method: HCIServiceMethod): HCIRequest =
        buildSingleServiceRequest(serviceRequest, method)
}

/** The factory of the journey planner's request handlers under the name the location repository gives it. */
typealias HciHandlerFactory = TalnolorClientFactory

/** The builder and reader of geo feature requests, set up like every journey-planner request. */
fun TalnolorClientFactory.createGeoFeatureHandler(context: Context): GeoFeatureRequestHandler = GeoFeatureRequestHandler(
    AppUtils.getHciVersion(), context.getString(R.string.haf_config_language_key3), getAuthConfig(),
    getClientInfoConfig(), getProductMapping(context)
)
