/*
 * Holds a set of optional integer scores describing how well a journey track matched, as a
 * serializable model with every score mutable and nullable.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIJourneyTrackMatchQuality @JvmOverloads constructor(
    public var activityMatch: Int? = null,
    public var avgGraphDistance: Int? = null,
    public var avgGraphTimeDistance: Int? = null,
    public var checkInQuality: Int? = null,
    public var checkOutQuality: Int? = null,
    public var maxGraphDistance: Int? = null,
    public var overallRating: Int? = null,
    public var percentCoverage: Int? = null,
    public var percentRealtime: Int? = null,
    public var percentTrackCoverage: Int? = null,
    public var spatialMatch: Int? = null,
    public var spatialStationBeaconMatch: Int? = null,
    public var timeSpatialMatch: Int? = null,
    public var vehicleBeaconMatch: Int? = null
)
