package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Every field may be omitted; type falls back to DEFAULT rather than null.
 */
@Serializable
public class HCIRealtimeDataSource @JvmOverloads constructor(

    public var freeTextIdCount: Int? = null,

    public var heartbeatTS: String? = null,

    public var name: String? = null,

    /**
     * Type of the real-time data source for vehicle positions
     */
    public var type: HCIRealtimeDataSourceType = HCIRealtimeDataSourceType.DEFAULT

)
