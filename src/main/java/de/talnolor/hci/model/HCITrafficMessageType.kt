package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
enum class HCITrafficMessageType(val value: String) 
{
  AC("AC"),
  
  ACCESS_RESTRICTION("ACCESS_RESTRICTION"),
  
  ACCIDENT("ACCIDENT"),
  
  AT("AT"),
  
  BURNING_VEHICLE("BURNING_VEHICLE"),
  
  CO("CO"),
  
  CONSTRUCTION_SITE("CONSTRUCTION_SITE"),
  
  DANGER("DANGER"),
  
  DELAY("DELAY"),
  
  GENERIC("GENERIC"),
  
  JUNCTION_CLOSED("JUNCTION_CLOSED"),
  
  LANE_CLOSED("LANE_CLOSED"),
  
  OBSTRUCTION("OBSTRUCTION"),
  
  RAIL_ROAD_CROSSING("RAIL_ROAD_CROSSING"),
  
  RCLM("RCLM"),
  
  REROUTING("REROUTING"),
  
  ROAD_CLOSED("ROAD_CLOSED"),
  
  RW("RW"),
  
  TRAFFIC_JAM("TRAFFIC_JAM"),
  
  TRAFFIC_LIGHTS_DEFECT("TRAFFIC_LIGHTS_DEFECT"),
  
  U("U"),
  
  WEATHER("WEATHER"),
  
  WEATHER_HAIL("WEATHER_HAIL"),
  
  WEATHER_ICE("WEATHER_ICE"),
  
  WEATHER_POOR_VISIBILITY("WEATHER_POOR_VISIBILITY"),
  
  WEATHER_SNOW("WEATHER_SNOW"),
  
  WEATHER_WIND("WEATHER_WIND");

  companion object {
    
    @JvmStatic
    public fun fromValue(`value`: String): HCITrafficMessageType {
      for (e in HCITrafficMessageType.values()) {
        if (e.value == `value`) return e
      }
      throw IllegalArgumentException("Illegal value: $`value`")
    }
  }

  override fun toString() = this.value
}
