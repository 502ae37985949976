/*
 * Serializable request for location details: the locations to look up, optional date, time and
 * tariff request, and flags choosing which extra data to return.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceRequest_LocDetails @JvmOverloads constructor(
    public var locL: List<HCILocation>,
    public var trfReq: HCITariffRequest? = null,
    public var date: String? = null,
    public var getAttributes: Boolean = true,
    public var getEvents: Boolean = false,
    public var getHIM: Boolean = true,
    public var getIcons: Boolean = true,
    public var getInfoGrids: Boolean = false,
    public var getInfotexts: Boolean = false,
    public var getProducts: Boolean = true,
    public var getRoutes: Boolean = false,
    public var getTariff: Boolean = false,
    public var getWeatherInfo: Boolean = false,
    public var period: Int = -1,
    public var time: String? = null,
    public var zoom: Int = -1
): HCIServiceRequest() {
    /**
     * The serialization plugin adds serializer() to this companion.
     */
    public companion object
}
