/*
 * Passes its constructor arguments unchanged to HciRequestBuilder2 and adds thin aliases over it,
 * so the configuration, envelope building and request config all come from the parent.
 */
package app.core

import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIRequestConfig
import de.talnolor.hci.model.HCIServiceRequestFrame
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

/**
 * [HciRequestBuilder2] under the name the Kotlin request factories extend: builds the request
 * envelope for a list of service frames.
 */
abstract class HciConfigProvider(
    version: String?, language: String?, authentication: HciInterfaceAuthentication?,
    configuration: HciInterfaceConfiguration?, client: HciInterfaceClient?
) : HciRequestBuilder2(version, language, authentication, configuration, client) {

    /**
     * A getter, so each read returns the parent's current configuration rather than a cached copy.
     */
    val mConfig: HciInterfaceConfiguration get() = configuration

    fun createRequest(frames: List<HCIServiceRequestFrame>): HCIRequest = buildServiceRequest(frames)

    companion object {
        // getConfig below is the JVM-static alias of this, so Java callers reach it without going
        // through Companion; both end in HciRequestBuilder2.createRequestConfig().
        fun createRequestConfig(): HCIRequestConfig = HciRequestBuilder2.createRequestConfig()

        @JvmStatic
        fun getConfig(): HCIRequestConfig = createRequestConfig()
    }
}
