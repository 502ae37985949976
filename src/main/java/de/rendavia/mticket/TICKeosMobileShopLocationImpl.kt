/*
 * Holds the five values of a host app location in a parcelable class, so it can travel in a Bundle
 * or intent; each getter returns the stored value unchanged.
 */
package de.rendavia.mticket

import android.location.Location
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A location the host app's picker chose, as the shop hands it back in its result (TickeosLibrary.setLocationResult). */
@Parcelize
class TICKeosMobileShopLocationImpl(
    private val geoLocation: Location?,
    private val identifier: String?,
    private val name: String?,
    private val region: String?,
    private val type: Int,
) : TICKeosMobileShopLocation, Parcelable {

    /**
     * Reads each value through another location's getters, so any implementation becomes
     * parcelable; the Location object is passed on as the same reference.
     */
    constructor(location: TICKeosMobileShopLocation) : this(
        location.tmsGeoLocation, location.tmsIdentifier, location.tmsName, location.tmsRegion, location.tmsType,
    )

    override fun getTMSGeoLocation(): Location? = geoLocation

    override fun getTMSIdentifier(): String? = identifier

    override fun getTMSName(): String? = name

    override fun getTMSRegion(): String? = region

    override fun getTMSType(): Int = type
}
