/*
 * Room entity for the region_abo table: a push subscription tied to a region, whose optional name
 * doubles as the start location name.
 */
package de.talnolor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

import app.core.PushAbo

@Entity(tableName = "region_abo")
data class RegionPushAbo(
    var regionId: Int
) : PushAbo(){
    var regionName: String? = null

    @PrimaryKey
    override var id: String = ""

    override fun getStartLocationName(): String? = regionName
    /**
     * The copy carries regionName over explicitly; the base fields go through copyInto.
     */
    override fun createCopy(): PushAbo {
        val region = RegionPushAbo(regionId)
        region.regionName = regionName
        copyInto(region)
        return region
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is RegionPushAbo) return false
        // Equality rests on regionId alone, so subscriptions differing in id or regionName still
        // compare equal.
        return (regionId == other.regionId)
    }

    override fun hashCode(): Int {
        // Hashes regionId only, matching equals.
        return regionId.hashCode()
    }

    override fun toString(): String {
        return "RegionPushAbo(regionId=$regionId)"
    }
}
