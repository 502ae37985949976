package app.core

/** What the station table shows: departures, arrivals or the station's information. */
enum class MessagePriority { DEPARTURE, ARRIVAL, INFO }
